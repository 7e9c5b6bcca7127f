package com.jalrirex.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import com.jalrirex.MainApplication;

/**
 * 通过应用上下文读取资源。
 */
public final class ResUtils {

    private ResUtils() {
    }

    private static Context context() {
        return MainApplication.getContext();
    }

    /** 读取字符串资源 */
    public static String getString(@StringRes int resId) {
        return context().getString(resId);
    }

    /** 读取颜色资源 */
    public static int getColor(@ColorRes int resId) {
        return androidx.core.content.ContextCompat.getColor(context(), resId);
    }

    /** 读取尺寸资源（像素，取整） */
    public static int getDimensionPixelSize(@DimenRes int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    /** 读取带参数的字符串资源 */
    public static String format(@StringRes int resId, Object... args) {
        return context().getString(resId, args);
    }
}
