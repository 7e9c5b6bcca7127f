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
}
