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
}
