package com.jalrirex.framework.event;

/**
 * 帖子点赞状态变化（请求成功后发出）：列表与详情页据此更新点赞数与状态
 */
public class PostLikeEvent {
    private final String reviewId;
    private final boolean liked;

    public PostLikeEvent(String reviewId, boolean liked) {
        this.reviewId = reviewId;
        this.liked = liked;
    }

    public String getReviewId() {
        return reviewId;
    }

    public boolean isLiked() {
        return liked;
    }
}
