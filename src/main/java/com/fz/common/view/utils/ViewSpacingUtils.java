package com.fz.common.view.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 视图的创建
 */
public final class ViewSpacingUtils {

    private ViewSpacingUtils() {
    }

    /** 按布局创建视图（不挂到父视图） */
    public static View inflate(Context context, @LayoutRes int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
