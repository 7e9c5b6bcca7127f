package com.jalrirex.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jalrirex.MainApplication;

/**
 * 在应用上下文上显示短提示
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(@StringRes int resId) {
        Toast.makeText(MainApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
