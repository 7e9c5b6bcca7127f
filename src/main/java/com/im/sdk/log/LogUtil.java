/*
 * Wraps android.util.Log behind one global switch and adds a helper that writes an object's text
 * to a file. Each public method returns at once when enabled is false, so init(false) silences
 * both logging and file writes. Messages use the IMSdk tag unless a tag is passed. Formatted
 * variants go through fmt, and the no-argument variants log the caller's stack position from
 * where().
 */
package com.im.sdk.log;

import android.util.Log;

import java.io.File;

/**
 * 格式化日志并输出日志到本地文件工具类
 */
public final class LogUtil {

    private static final String TAG = "IMSdk";

    /**
     * Starts true, so logs appear even if init is never called.
     */
    private static boolean enabled = true;

    public static void init(final boolean enable) {
        LogUtil.enabled = enable;
    }

    public static void json(String json) {
        if (!enabled) return;
        Log.d(TAG, json);
    }

    public static void json(String type, String json) {
        if (!enabled) return;
        Log.d(type, json);
    }

    public static void xml(String xml) {
        if (!enabled) return;
        Log.d(TAG, xml);
    }

    public static void xml(String type, String xml) {
        if (!enabled) return;
        Log.d(type, xml);
    }

    /**
     * The debug overloads behave exactly like the matching d overloads.
     */
    public static void debug() {
        if (!enabled) return;
        Log.d(TAG, where());
    }

    public static void debug(Object object) {
        if (!enabled) return;
        Log.d(TAG, String.valueOf(object));
    }

    public static void debug(String format, Object... args) {
        if (!enabled) return;
        Log.d(TAG, fmt(format, args));
    }

    public static void e() {
        if (!enabled) return;
        Log.e(TAG, where());
    }

    public static void e(Object object) {
        if (!enabled) return;
        Log.e(TAG, String.valueOf(object));
    }

    public static void e(String format, Object... args) {
        if (!enabled) return;
        Log.e(TAG, fmt(format, args));
    }

    /**
     * When the first two arguments are both strings, Java picks this tag form over e(String,
     * Object...), so e(TAG, "text") logs "text" under TAG; the w, i, v, d and a tag forms resolve
     * the same way.
     */
    public static void e(String type, String message, Object... args) {
        if (!enabled) return;
        Log.e(type, fmt(message, args));
    }

    public static void w() {
        if (!enabled) return;
        Log.w(TAG, where());
    }

    public static void w(Object object) {
        if (!enabled) return;
        Log.w(TAG, String.valueOf(object));
    }

    public static void w(String format, Object... args) {
        if (!enabled) return;
        Log.w(TAG, fmt(format, args));
    }

    public static void w(String type, String message, Object... args) {
        if (!enabled) return;
        Log.w(type, fmt(message, args));
    }

    public static void i() {
        if (!enabled) return;
        Log.i(TAG, where());
    }

    public static void i(Object object) {
        if (!enabled) return;
        Log.i(TAG, String.valueOf(object));
    }

    public static void i(String format, Object... args) {
        if (!enabled) return;
        Log.i(TAG, fmt(format, args));
    }

    public static void i(String type, String message, Object... args) {
        if (!enabled) return;
        Log.i(type, fmt(message, args));
    }

    public static void v() {
        if (!enabled) return;
        Log.v(TAG, where());
    }

    public static void v(Object object) {
        if (!enabled) return;
        Log.v(TAG, String.valueOf(object));
    }

    public static void v(String format, Object... args) {
        if (!enabled) return;
        Log.v(TAG, fmt(format, args));
    }

    public static void v(String type, String message, Object... args) {
        if (!enabled) return;
        Log.v(type, fmt(message, args));
    }

    public static void d() {
        if (!enabled) return;
        Log.d(TAG, where());
    }

    public static void d(Object object) {
        if (!enabled) return;
        Log.d(TAG, String.valueOf(object));
    }

    public static void d(String format, Object... args) {
        if (!enabled) return;
        Log.d(TAG, fmt(format, args));
    }

    /**
     * @param type    type of log
     */
    public static void d(String type, String message, Object... args) {
        if (!enabled) return;
        Log.d(type, fmt(message, args));
    }

    public static void a() {
        if (!enabled) return;
        Log.wtf(TAG, where());
    }

    public static void a(Object object) {
        if (!enabled) return;
        Log.wtf(TAG, String.valueOf(object));
    }

    public static void a(String format, Object... args) {
        if (!enabled) return;
        Log.wtf(TAG, fmt(format, args));
    }

    public static void a(String type, String message, Object... args) {
        if (!enabled) return;
        Log.wtf(type, fmt(message, args));
    }

    public static void file(String title, File directory, Object object) {
        if (!enabled) return;
        writeFile(directory, null, object);
    }

    public static void file(String title, File directory, String fileName, Object object) {
        if (!enabled) return;
        writeFile(directory, fileName, object);
    }

    public static void file(File directory, Object object) {
        if (!enabled) return;
        writeFile(directory, null, object);
    }


    // 调用处的位置，用于无参日志
    private static String where() {
        // Frame 0 is where() itself and frame 1 is the LogUtil method, so frame 2 is the code that
        // called LogUtil; a shorter trace logs an empty string.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2].toString() : "";
    }

    private static String fmt(String format, Object... args) {
        if (format == null) return "null";
        // With no arguments the message skips String.format, so a literal % such as "100%" stays
        // intact.
        if (args == null || args.length == 0) return format;
        try {
            return String.format(format, args);
        } catch (Exception e) {
            // A pattern that does not match its arguments, e.g. fmt("id=%d", "x"), throws inside
            // String.format and is logged as "id=%d [x]" instead.
            return format + " " + java.util.Arrays.toString(args);
        }
    }

    // 把日志内容写入目录下的文件，未给文件名时按时间命名
    private static void writeFile(File directory, String fileName, Object object) {
        if (directory == null) return;
        // A null directory, or one that cannot be created, skips the write with no log.
        if (!directory.exists() && !directory.mkdirs()) return;
        // With no name the file is log_ plus the current epoch milliseconds plus .txt; a given
        // name is overwritten, since the stream opens without append.
        String name = fileName == null || fileName.isEmpty() ? "log_" + System.currentTimeMillis() + ".txt" : fileName;
        // try-with-resources closes the writer and file stream even when the write fails; text is
        // encoded as UTF-8.
        try (java.io.Writer writer = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new File(directory, name)), "UTF-8")) {
            writer.write(String.valueOf(object));
        } catch (java.io.IOException e) {
            Log.e(TAG, "write log file failed", e);
        }
    }
}
