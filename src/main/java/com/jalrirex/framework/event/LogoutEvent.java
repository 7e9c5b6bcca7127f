package com.jalrirex.framework.event;

/**
 * 退出登录事件 (EventBus): 清空用户会话后发出
 */
public class LogoutEvent {
}
