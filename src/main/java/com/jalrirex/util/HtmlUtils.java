package com.jalrirex.util;

/**
 * 接口返回的 html 文本：去掉脚本与样式块，只留可显示的内容
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    public static String cleanHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").trim();
    }
}
