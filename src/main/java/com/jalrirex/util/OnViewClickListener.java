package com.jalrirex.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：两次点击间隔不足 {@link #MIN_CLICK_INTERVAL} 毫秒时忽略后一次。
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
