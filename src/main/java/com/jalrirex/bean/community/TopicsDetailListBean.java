/*
 * Models one review in a topic's review list. Unlike the other community beans, it lets the caller
 * set the view type per row, so one adapter can lay out several kinds of rows. Most fields have
 * both setters and getters, so rows can be built or edited in code, while userId and isFollow can
 * only be read.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopicsDetailListBean implements MultiItemEntity {
    private String avatar;
    private String nickname;
    private String reviewId;
    private String userId;
    private String replyCount;

    private String likeCount;
    /**
     * add_time keeps a snake_case name while its neighbours are camelCase, so a name-based mapper
     * matches add_time, reviewId and the rest exactly as written.
     */
    private String add_time;
    private String content;
    /**
     * isLiked and isFollow are int flags rather than booleans.
     */
    private int isLiked;
    private int isFollow;
    /**
     * This defaults to 0 until setItemType is called, and getItemType returns it. Rows built
     * without a type all share view type 0.
     */
    private int itemType;

    /**
     * Both list getters return the stored reference, so a caller's edits change this bean. Either
     * list is null until it is set or parsed.
     */
    private List<ReviewPicBean> reviewPic;
    private List<String> topicList;

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewPic(List<ReviewPicBean> reviewPic) {
        this.reviewPic = reviewPic;
    }

    public void setTopicList(List<String> topicList) {
        this.topicList = topicList;
    }

    public String getAddTime() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getReviewId() {
        return reviewId;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }

    public List<String> getTopicList() {
        return topicList;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddTime(String add_time) {
        this.add_time = add_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
