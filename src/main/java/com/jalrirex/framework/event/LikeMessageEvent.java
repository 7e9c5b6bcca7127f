package com.jalrirex.framework.event;

/**
 * 帖子点赞状态变化事件 (EventBus): 点赞或取消点赞成功后发出, 各社区列表据此更新该帖子
 */
public class LikeMessageEvent {
    public final String reviewId;
    public final boolean liked;

    public LikeMessageEvent(String reviewId, boolean liked) {
        this.reviewId = reviewId;
        this.liked = liked;
    }
}
