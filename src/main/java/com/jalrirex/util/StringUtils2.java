package com.jalrirex.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 字符串判空
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 非 null 且长度大于 0
     */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String fromInt(int value) {
        return String.valueOf(value);
    }

    // issue 13 / 13p: 帖子详情（标题是否已以句末标点结尾；数量是否为整数）
    public static boolean isSentenceEnd(CharSequence text) {
        if (isEmpty(text)) {
            return false;
        }
        char last = text.toString().trim().isEmpty() ? ' ' : text.toString().trim().charAt(text.toString().trim().length() - 1);
        return ".!?。！？".indexOf(last) >= 0;
    }

    public static boolean isNumber(CharSequence text) {
        return !isEmpty(text) && text.toString().matches("-?\\d+");
    }
}
