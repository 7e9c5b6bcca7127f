package com.jalrirex.util;

import android.os.Message;

/**
 * SafeHandler 的消息回调
 */
public interface HandlerCallback {
    boolean handleMessage(Message msg);

    /**
     * 在主线程处理界面消息
     */
    void handleUiMessage(Message msg);
}
