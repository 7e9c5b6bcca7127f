package com.jalrirex.framework.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 瀑布流图片的占位图：按位置轮流取几种浅色，相邻图片颜色不同
 */
public final class PlaceholderDrawableFactory {
    private static final int[] COLORS = {
            Color.parseColor("#F7F1EC"), Color.parseColor("#EEF1F6"),
            Color.parseColor("#F3EEF6"), Color.parseColor("#EEF6F1")
    };

    private PlaceholderDrawableFactory() {
    }

    public static Drawable create(int position) {
        return new ColorDrawable(COLORS[Math.abs(position) % COLORS.length]);
    }
}
