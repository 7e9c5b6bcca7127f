/*
 * Holds a wide flat set of feed fields in one object: post author, text, like state and counters,
 * an activity label and list picture with double dimensions, video id, title, url, duration and
 * views, and a picture with string dimensions, deeplink and banner id. getType exposes an int type
 * value, but nothing in the class branches on it; callers read it and pick the getters they need.
 * Like state can be changed in place through setLiked and setLikeCount, and getReviewId and
 * getUserId never return null.
 */
package com.jalrirex.bean.community;

import android.text.TextUtils;

import java.util.List;

public class CommunityShowsBean {

    private String reviewId;
    private String userId;
    private String avatar;
    private String nickname;
    /**
     * addTime is an int while add_time below is a String; the two are separate fields and only
     * toString shows either.
     */
    private int addTime;
    /**
     * isFollow and isLiked are booleans here, unlike the int flags in the other post beans, so
     * isLiked() returns the stored value directly.
     */
    private boolean isFollow;
    private String content;
    private String likeCount;
    private boolean isLiked;
    private String replyCount;
    private String sort;
    private int reviewType;
    private String title;
    /**
     * Read only through isTop, which compares it with 1.
     */
    private int is_top;
    private String is_topic;
    private String id;
    private String site_version;
    private String label;
    private String label_status;
    private String android_listpic;
    private String add_time;
    private String update_time;
    private String username;
    private String number;
    private String virtual_number;
    private String read_number;
    private String orderby;
    private String status;
    private int join_number;
    /**
     * These list-picture sizes are doubles and are returned as they are, so width 720.0 and height
     * 960.0 give a ratio of 0.75 without conversion.
     */
    private double android_listpic_width;
    private double android_listpic_height;
    private String video_id;
    private String video_title;
    private String video_url;
    private String duration;
    private String view_num;
    private String android_pic_url;
    /**
     * These sizes are Strings, returned unparsed by getAndroidPicWidth and getAndroidPicHeight; a
     * caller that needs numbers must parse them and handle null.
     */
    private String android_pic_width;
    private String android_pic_height;
    private String deeplink_url;
    private String banner_id;
    private int type;
    private int identify_type;
    private String identify_icon;
    private List<String> topicList;
    private List<ReviewPicBean> reviewPic;

    public boolean isTop() {
        // Only the exact value 1 counts: is_top 1 gives true, while 0, 2 or an unset field (0)
        // give false.
        return is_top == 1;
    }

    public int getType() {
        return type;
    }

    public void setLiked(boolean liked) {
        // Changes only the flag; likeCount is a separate field, so a like toggle in the caller has
        // to call setLikeCount as well to keep the two in step.
        isLiked = liked;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getAndroidListpic() {
        return android_listpic;
    }

    public double getAndroidListpicHeight() {
        return android_listpic_height;
    }

    public double getAndroidListpicWidth() {
        return android_listpic_width;
    }

    public String getAndroidPicHeight() {
        return android_pic_height;
    }

    public String getAndroidPicUrl() {
        return android_pic_url;
    }

    public String getAndroidPicWidth() {
        return android_pic_width;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBannerId() {
        return banner_id;
    }

    public String getContent() {
        return content;
    }

    public String getDeeplinkUrl() {
        return deeplink_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getJoinNumber() {
        return join_number;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReviewId() {
        // A null or empty reviewId comes back as "", so the result is never null.
        return TextUtils.isEmpty(reviewId) ? "" : reviewId;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTopicList() {
        return topicList;
    }

    public String getUserId() {
        // Same rule as getReviewId, applied to the user id.
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getVideoTitle() {
        return video_title;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public String getViewNum() {
        return view_num;
    }

    public boolean isLiked() {
        return isLiked;
    }

    @Override
    public String toString() {
        return "CommunityShowsBean{" +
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
                ", sort='" + sort + '\'' +
                ", reviewType=" + reviewType +
                ", title='" + title + '\'' +
                ", is_top=" + is_top +
                ", topicList=" + topicList +
                ", reviewPic=" + reviewPic +
                ", id='" + id + '\'' +
                ", site_version='" + site_version + '\'' +
                ", label='" + label + '\'' +
                ", label_status='" + label_status + '\'' +
                ", android_listpic='" + android_listpic + '\'' +
                ", add_time='" + add_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", username='" + username + '\'' +
                ", number='" + number + '\'' +
                ", virtual_number='" + virtual_number + '\'' +
                ", read_number='" + read_number + '\'' +
                ", orderby='" + orderby + '\'' +
                ", is_topic='" + is_topic + '\'' +
                ", status='" + status + '\'' +
                ", join_number=" + join_number +
                ", android_listpic_width=" + android_listpic_width +
                ", android_listpic_height=" + android_listpic_height +
                ", video_id='" + video_id + '\'' +
                ", video_title='" + video_title + '\'' +
                ", video_url='" + video_url + '\'' +
                ", duration='" + duration + '\'' +
                ", view_num='" + view_num + '\'' +
                ", android_pic_url='" + android_pic_url + '\'' +
                ", android_pic_width='" + android_pic_width + '\'' +
                ", android_pic_height='" + android_pic_height + '\'' +
                ", deeplink_url='" + deeplink_url + '\'' +
                ", banner_id='" + banner_id + '\'' +
                ", type=" + type +
                '}';
    }
}
