package com.jalrirex.framework.event;

/**
 * 发布帖子成功事件 (EventBus): 社区列表据此刷新
 */
public class PostPhotosEvent {
}
