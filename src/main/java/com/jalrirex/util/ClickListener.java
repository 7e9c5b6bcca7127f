package com.jalrirex.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听: 两次点击间隔不足 {@link #MIN_CLICK_INTERVAL} 毫秒时忽略后一次.
 * 子类覆写 {@link #onClicked(View)} 或 {@link #onViewClick(View)} 其一.
 */
public abstract class ClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClicked(v);
    }

    public void onClicked(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
