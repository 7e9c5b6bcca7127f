package com.jalrirex.util;

import android.util.Log;

/**
 * 日志工具（各处 Logger 的合并版本）。
 */
public final class Logger {

    public static final String TAG = "Jalrirex";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
