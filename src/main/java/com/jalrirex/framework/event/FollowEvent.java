package com.jalrirex.framework.event;

/**
 * 社区里关注或点赞等互动发生变化，关注列表、消息页据此刷新
 */
public class FollowEvent {
}
