package com.jalrirex.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体工具：应用不带自定义字体文件，输入框统一用系统默认字体。
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /** 粗体或常规字体 */
    public static Typeface getTypeface(Context context, boolean bold) {
        return bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }
}
