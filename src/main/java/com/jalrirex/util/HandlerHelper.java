package com.jalrirex.util;

import android.os.Message;

/**
 * 把 Handler 消息交给回调的界面处理
 */
public final class HandlerHelper {

    private HandlerHelper() {
    }

    public static boolean dispatch(HandlerCallback callback, Message msg) {
        if (callback == null || msg == null) {
            return false;
        }
        callback.handleUiMessage(msg);
        return true;
    }
}
