/*
 * Represents one community post or review in a multi-type list, with author, text, counters,
 * topics and pictures. Unlike most beans here it has setters for most fields, so instances can be
 * built or updated in code, for example after a like or follow. Its view type comes from itemType,
 * set through setItemType.
 */
package com.jalrirex.bean.community;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityPostBean implements MultiItemEntity{

    private String avatar;
    private String nickname;
    private String add_time;
    /**
     * isFollow and isLiked are int flags read and written as-is; no value is checked or mapped
     * here.
     */
    private int isFollow;
    private String content;
    /**
     * likeCount and replyCount are strings, so updating a count after a like means building the
     * new string in the caller and passing it to setLikeCount.
     */
    private String likeCount;
    private int isLiked;
    private String replyCount;
    private String userId;
    private String reviewId;
    private List<String> topicList;
    private List<ReviewPicBean> reviewPic;

    /**
     * Defaults to 0 until setItemType is called; getItemType returns it unchanged.
     */
    private int itemType;

    public List<String> getTopicList() {
        return topicList;
    }

    public String getUserId() {
        // TextUtils.isEmpty treats null and "" alike, so a missing id comes back as "" and callers
        // need no null check; "15" stays "15".
        return TextUtils.isEmpty(userId) ? "" : userId;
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

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getAddTime() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getContent() {
        return content;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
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

    public String getReviewId() {
        // Same rule as getUserId: null or empty gives "", anything else passes through.
        return TextUtils.isEmpty(reviewId) ? "" : reviewId;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }
}
