package com.jalrirex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jalrirex.MainApplication;

/**
 * 短提示：可传入页面上下文，也可用应用上下文（Global）；可在任意线程调用
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** 用给定上下文显示文字，空文字不显示；上下文为空时用应用上下文 */
    public static void showText(Context context, CharSequence text) {
        final Context ctx = context != null ? context : MainApplication.getContext();
        if (ctx == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            final CharSequence message = text;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** 用应用上下文显示文字 */
    public static void showTextGlobal(CharSequence text) {
        showText(null, text);
    }

    /** 显示字符串资源 */
    public static void show(Context context, @StringRes int resId) {
        Context ctx = context != null ? context : MainApplication.getContext();
        if (ctx != null) {
            showText(ctx, ctx.getString(resId));
        }
    }
}
