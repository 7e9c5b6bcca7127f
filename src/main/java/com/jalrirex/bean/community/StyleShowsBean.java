/*
 * Holds one style-show post for a single-type list, with author, text, int flags, string counters,
 * topics and pictures. Like state and like count can be changed through their setters, and the ids
 * are normalized so getReviewId and getUserId never return null.
 */
package com.jalrirex.bean.community;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 时尚秀
 */
public class StyleShowsBean implements MultiItemEntity {

    private String reviewId;
    private String userId;
    private String avatar;
    private String nickname;
    /**
     * An int with no getter; it only appears in toString.
     */
    private int addTime;
    /**
     * isFollow has no getter and no setter here, so it only shows in toString.
     */
    private int isFollow;
    private String content;
    private String likeCount;
    /**
     * Stored as an int flag and returned unchanged by getIsLiked.
     */
    private int isLiked;
    private String replyCount;
    private String identify_icon;
    private int identify_type;
    private List<String> topicList;
    private List<ReviewPicBean> reviewPic;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int getItemType() {
        // Always 0: every style show uses the same view type.
        return 0;
    }

    public String getReviewId() {
        // null or "" gives "", anything else passes through unchanged.
        return TextUtils.isEmpty(reviewId) ? "" : reviewId;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }

    public List<String> getTopicList() {
        return topicList;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public String toString() {
        return "StyleShowsBean{" +
                "reviewId='" + reviewId + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", addTime=" + addTime +
                ", isFollow=" + isFollow +
                ", content='" + content + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", isLiked=" + isLiked +
                ", replyCount='" + replyCount + '\'' +
                ", topicList=" + topicList +
                ", reviewPic=" + reviewPic +
                '}';
    }
}
