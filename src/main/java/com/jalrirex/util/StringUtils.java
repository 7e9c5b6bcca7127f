package com.jalrirex.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * 有效的字符串: 非空且不是 "null"
     */
    public static boolean isValid(CharSequence text) {
        return isNotEmpty(text) && !"null".contentEquals(text);
    }

    /**
     * 显示用的评论内容：null 为空串，去掉首尾空白
     */
    public static String formatContent(String content) {
        return content == null ? "" : content.trim();
    }

    // issue 9: 9m
    /** 空文本返回 null */
    public static String emptyToNull(CharSequence text) {
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** 有非空白文字 */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** HTML 文字转 Spanned，null 为空文字 */
    public static android.text.Spanned fromHtml(String html) {
        return androidx.core.text.HtmlCompat.fromHtml(html == null ? "" : html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
