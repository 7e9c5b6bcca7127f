package com.jalrirex.framework.event;

/**
 * 用户头像更新事件 (EventBus): 携带新头像地址
 */
public class ReceiveMessageEvent {

    public final String message;

    public ReceiveMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
