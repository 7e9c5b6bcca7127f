package com.jalrirex.bean.community;

import java.io.Serializable;

/**
 * 社区视频
 */
public class VideoBean implements Serializable {
    private String id;
    private String review_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String title;
    private String content;
    private String description;
    private String video_url;
    private String cover_url;
    private String youtube_id;
    private String like_count;
    private String like_status;
    private String view_count;
    private int is_liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewId() {
        return review_id;
    }

    public void setReviewId(String review_id) {
        this.review_id = review_id;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public void setVideoUrl(String video_url) {
        this.video_url = video_url;
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getYoutubeId() {
        return youtube_id;
    }

    public void setYoutubeId(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getLikeCount() {
        return like_count;
    }

    public void setLikeCount(String like_count) {
        this.like_count = like_count;
    }

    public String getLikeStatus() {
        return like_status;
    }

    public void setLikeStatus(String like_status) {
        this.like_status = like_status;
    }

    public String getViewCount() {
        return view_count;
    }

    public void setViewCount(String view_count) {
        this.view_count = view_count;
    }

    public int getIsLiked() {
        return is_liked;
    }

    public void setIsLiked(int is_liked) {
        this.is_liked = is_liked;
    }
}
