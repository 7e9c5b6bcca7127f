package com.jalrirex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jalrirex.MainApplication;

/**
 * 用应用上下文弹出短提示，可在任意线程调用
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * 显示文字提示；空文字不显示
     */
    public static void show(CharSequence text) {
        final Context context = MainApplication.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            final CharSequence message = text;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 显示字符串资源提示
     */
    public static void showRes(@StringRes int resId) {
        Context context = MainApplication.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    /**
     * 显示字符串资源提示（社区消息列表等传入页面的 context）
     */
    public static void show(Context context, @StringRes int resId) {
        if (context != null) {
            show(context.getString(resId));
        }
    }
}
