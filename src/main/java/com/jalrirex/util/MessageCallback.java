package com.jalrirex.util;

import android.os.Message;

/**
 * 接收 {@link MessageHandler} 转发的消息。
 */
public interface MessageCallback {

    /** 消息分发入口（对应 Handler.dispatchMessage） */
    void dispatchMessage(Message msg);

    /** 处理消息，返回 true 表示已处理 */
    boolean handleMessage(Message msg);
}
