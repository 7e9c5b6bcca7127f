package com.jalrirex.util;

import android.os.SystemClock;

/**
 * 防连点：两次点击间隔不足 {@link #MIN_CLICK_INTERVAL} 毫秒视为快速点击
 */
public final class ClickUtils {

    public static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /** 是否快速点击（是则调用方忽略本次点击） */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
