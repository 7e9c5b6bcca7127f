package com.jalrirex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，把消息转发给持有者（弱引用，持有者回收后丢弃消息）。
 */
public class MessageHandler extends Handler {

    private final WeakReference<MessageCallback> callback;

    public MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.dispatchMessage(msg);
        }
    }
}
