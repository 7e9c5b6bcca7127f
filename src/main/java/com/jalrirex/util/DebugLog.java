package com.jalrirex.util;

import android.util.Log;

/**
 * 调试日志（各处 DebugLog 的合并版本）。
 */
public final class DebugLog {

    public static final String TAG = "Jalrirex";

    private DebugLog() {
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
