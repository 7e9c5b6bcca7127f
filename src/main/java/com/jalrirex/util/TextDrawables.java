package com.jalrirex.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 设置 TextView 开始/结束位置的图标，保留其余位置的图标；资源 id 为 0 或图标为 null 时去掉该位置的图标
 */
public final class TextDrawables {

    private TextDrawables() {
    }

    public static void setStartIcon(TextView textView, int resId) {
        if (textView == null) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        Drawable start = resId == 0 ? null : textView.getContext().getResources().getDrawable(resId, null);
        set(textView, start, drawables[1], drawables[2], drawables[3]);
    }

    public static void setEndIcon(TextView textView, int resId) {
        if (textView == null) {
            return;
        }
        setEndIconDrawable(textView, resId == 0 ? null : textView.getContext().getResources().getDrawable(resId, null));
    }

    public static void setEndIconDrawable(TextView textView, Drawable end) {
        if (textView == null) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        set(textView, drawables[0], drawables[1], end, drawables[3]);
    }

    private static void set(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }
}
