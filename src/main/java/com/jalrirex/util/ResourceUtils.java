package com.jalrirex.util;

import android.content.Context;

import com.jalrirex.MainApplication;

/**
 * 通过应用 Context 读取资源
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 读取字符串资源；应用尚未启动时返回空串
     */
    public static String getString(int resId) {
        Context context = MainApplication.getContext();
        return context == null ? "" : context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        Context context = MainApplication.getContext();
        return context == null ? "" : context.getString(resId, formatArgs);
    }

    /**
     * 读取尺寸资源（像素）；应用尚未启动时返回 0
     */
    public static int getDimensionPixelSize(int resId) {
        Context context = MainApplication.getContext();
        return context == null ? 0 : context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 读取颜色资源；应用尚未启动时返回 0
     */
    public static int getColor(int resId) {
        Context context = MainApplication.getContext();
        return context == null ? 0 : androidx.core.content.ContextCompat.getColor(context, resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
