package com.jalrirex.util;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

/**
 * 语言相关工具。
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** 当前语言是否从右往左排（阿拉伯语、希伯来语等） */
    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
