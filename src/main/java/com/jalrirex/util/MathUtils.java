package com.jalrirex.util;

import android.content.Context;
import android.view.View;

/**
 * 尺寸资源取值
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** 尺寸资源的像素值; context 为空时为 0 */
    public static int getDimensionPixelSize(Context context, int dimenResId) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(dimenResId);
    }

    /** 尺寸资源的像素值, 取 view 的资源; view 为空时为 0 */
    public static int getDimensionPixelSize(int dimenResId, View view) {
        return view == null ? 0 : getDimensionPixelSize(view.getContext(), dimenResId);
    }

    // ---- 结算页用的数字与尺寸 ----

    /** 尺寸资源的像素值 */
    public static int getDimen(Context context, int dimenResId) {
        return getDimensionPixelSize(context, dimenResId);
    }

    /** 整数加千位分隔（1,200） */
    public static String formatNumber(Integer number) {
        return java.text.NumberFormat.getIntegerInstance(java.util.Locale.US).format(number == null ? 0 : number);
    }

    public static String formatInt(int number) {
        return formatNumber(number);
    }

    /** 数字转 int，无法转换时为 defaultValue */
    public static int toInt(int defaultValue, Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
