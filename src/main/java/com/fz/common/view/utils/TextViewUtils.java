package com.fz.common.view.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * TextView 的图标与粗细
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** 在文字结束位置放一个图标，保留其余位置的图标 */
    public static void setEndDrawable(TextView textView, @DrawableRes int drawableRes) {
        Drawable end = AppCompatResources.getDrawable(textView.getContext(), drawableRes);
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }

    /** 文字加粗或取消加粗 */
    public static void setBold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
        textView.invalidate();
    }
}
