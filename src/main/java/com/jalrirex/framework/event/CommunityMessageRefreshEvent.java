package com.jalrirex.framework.event;

/**
 * 收到社区消息的推送后，通知社区重新获取消息总数
 */
public class CommunityMessageRefreshEvent {
}
