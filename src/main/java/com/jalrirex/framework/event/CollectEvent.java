package com.jalrirex.framework.event;

/**
 * 收藏状态变化：source 为发出事件的页面，type 为 23 收藏、22 取消收藏
 */
public class CollectEvent {
    public final String source;
    public final int type;

    public CollectEvent(String source, int type) {
        this.source = source;
        this.type = type;
    }

    // issue 13 / 13p: 帖子收藏（帖子详情）：source 为帖子 id，status 1 收藏、0 取消，postType 帖子类型
    public int postType;

    public CollectEvent(String reviewId, int status, int postType) {
        this(reviewId, status == 1 ? 23 : 22);
        this.postType = postType;
    }
}
