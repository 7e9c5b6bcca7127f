package com.jalrirex.framework.module.geshop.nativepage;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrirex.util.DensityUtils;

import android.graphics.drawable.Drawable;

/**
 * GeShop 组件样式落到视图上：边距、尺寸(dp)、颜色字符串(#RRGGBB)、字号(sp)、背景图
 */
public class ViewUtils {

    /** 颜色字符串转颜色，空或无效时为 0(透明) */
    public static int toColor(String color) {
        return toColorOrDefault(color, 0);
    }

    public static int toColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(DensityUtils.dpToPx(left), DensityUtils.dpToPx(top),
                    DensityUtils.dpToPx(right), DensityUtils.dpToPx(bottom));
            view.setLayoutParams(params);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(DensityUtils.dpToPx(left), DensityUtils.dpToPx(top), DensityUtils.dpToPx(right), DensityUtils.dpToPx(bottom));
    }

    /** 宽高(dp)，0 时不改 */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (width > 0) {
            params.width = DensityUtils.dpToPx(width);
        }
        if (height > 0) {
            params.height = DensityUtils.dpToPx(height);
        }
        view.setLayoutParams(params);
    }

    public static void setTextColor(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(toColor(color));
        }
    }

    public static void setTextSize(TextView view, int size) {
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public static void setTextSizeOrDefault(TextView view, int size, int defaultSize) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : defaultSize);
    }

    public static void setBackgroundColor(View view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(toColor(color));
        }
    }

    public static void setBackgroundImage(final View view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }
}
