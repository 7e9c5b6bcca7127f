package com.jalrirex.util;

import android.util.Log;

/**
 * 应用日志：统一的 tag，调试信息走 Log.d。
 */
public final class Logger {

    public static final String TAG = "Jalrirex";

    private Logger() {
    }

    /** 普通日志 */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** 调试日志 */
    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** 信息日志 */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** 跟踪日志 */
    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /** 带 tag 的信息日志 */
    public static void info(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }

    /** 警告日志 */
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /** 带 tag 的调试日志 */
    public static void logWithTag(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    /** 带 tag 的调试日志 */
    public static void debug(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    /** 打印日志 */
    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** 带 tag 的开关状态日志 */
    public static void debugFlag(String tag, boolean flag) {
        Log.d(tag == null ? TAG : tag, String.valueOf(flag));
    }

    /** 错误日志 */
    public static void error(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void debugWithTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String msg, int value) {
        info(msg + value);
    }
}
