package com.jalrirex.framework.module.geshop.nativepage;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.jalrirex.util.DensityUtils;

/**
 * 原生专题组件的视图样式(见 {@link ViewUtils})，另有宽度(像素)、水平边距与背景着色
 */
public class GeShopViewUtils extends ViewUtils {

    public static int parseColor(String color) {
        return toColor(color);
    }

    /** 宽度(像素) */
    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void setHorizontalMargins(View view, int left, int right) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = DensityUtils.dpToPx(left);
            margins.rightMargin = DensityUtils.dpToPx(right);
            view.setLayoutParams(margins);
        }
    }

    public static void setBackgroundTint(View view, int color) {
        if (color != 0) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }
}
