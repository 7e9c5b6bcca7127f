package com.jalrirex.framework.event;

/**
 * 删除帖子成功事件 (EventBus): 社区列表据此刷新
 */
public class DelPostEvent {
}
