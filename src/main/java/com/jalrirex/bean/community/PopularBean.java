/*
 * Holds one popular post: author data, text, int like and follow flags, string counters, topics
 * and pictures. Only like and follow state can be changed after creation, through the three
 * setters; everything else is read-only here. Unlike the other post beans, its getUserId and
 * getReviewId return the raw value, which is null when never set.
 */
package com.jalrirex.bean.community;

import java.util.List;

public class PopularBean {

    private String avatar;
    private String nickname;
    /**
     * addTime is a String here, whereas StyleShowsBean keeps an int addTime.
     */
    private String addTime;
    private int isFollow;
    private String content;
    private String likeCount;
    private int isLiked;
    private String replyCount;
    private String userId;
    private String reviewId;
    /**
     * sort has no getter and appears only in toString.
     */
    private String sort;
    private String identify_icon;
    /**
     * identify_type has no getter; only identify_icon is readable.
     */
    private int identify_type;
    private List<String> topicList;
    private List<ReviewPicBean> reviewPic;

    public String getAddTime() {
        return addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getIdentifyIcon() {
        return identify_icon;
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

    public String getNickname() {
        return nickname;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getReviewId() {
        // Returns reviewId unmodified, so null stays null; getReviewId in CommunityPostBean maps
        // null to "" instead.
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

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLiked(int isLiked) {
        // Only the flag changes; likeCount must be updated separately through setLikeCount.
        this.isLiked = isLiked;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public String toString() {
        return "PopularBean{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", addTime='" + addTime + '\'' +
                ", isFollow=" + isFollow +
                ", content='" + content + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", isLiked=" + isLiked +
                ", replyCount='" + replyCount + '\'' +
                ", userId='" + userId + '\'' +
                ", reviewId='" + reviewId + '\'' +
                ", sort='" + sort + '\'' +
                ", topicList=" + topicList +
                ", reviewPic=" + reviewPic +
                '}';
    }

}
