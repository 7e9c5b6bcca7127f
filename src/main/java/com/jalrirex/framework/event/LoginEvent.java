package com.jalrirex.framework.event;

/**
 * 登录状态变化事件 (EventBus): 登录或退出登录后发出, 界面据此刷新
 */
public class LoginEvent {

    public final boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
