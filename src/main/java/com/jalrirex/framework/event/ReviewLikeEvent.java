package com.jalrirex.framework.event;

/**
 * 帖子详情的点赞状态变化：id 为帖子 id，status 为是否已赞
 */
public class ReviewLikeEvent {
    private final String id;
    private final boolean status;

    public ReviewLikeEvent(String id, boolean status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public boolean getStatus() {
        return status;
    }
}
