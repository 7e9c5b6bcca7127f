package com.jalrirex.util;

import android.util.Log;

/**
 * 日志工具（各处 LogUtil 的合并版本），统一打到 logcat。
 */
public final class LogUtil {

    public static final String TAG = "Jalrirex";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** 带 tag 的日志；有参数时按 String.format 格式化 */
    public static void logWithTag(String tag, String msg, Object... args) {
        String text = msg == null ? "null" : (args == null || args.length == 0 ? msg : String.format(msg, args));
        Log.i(tag == null ? TAG : tag, text);
    }
}
