package com.jalrirex.util;

import android.os.Message;

/**
 * {@link MessageCallback} 的默认实现，与 Handler 的分发顺序一致：
 * 消息自带 callback 时先运行它，否则交给 handleMessage。
 */
public final class MessageCallbacks {

    private MessageCallbacks() {
    }

    public static void dispatchMessage(MessageCallback callback, Message msg) {
        if (msg.getCallback() != null) {
            msg.getCallback().run();
        } else {
            callback.handleMessage(msg);
        }
    }

    /** 默认不处理任何消息 */
    public static boolean handleMessage(MessageCallback callback, Message msg) {
        return false;
    }
}
