package com.jalrirex.util;

import android.text.Html;
import android.text.Spanned;

/**
 * 把接口返回的 html 文本转成可显示的文本；null 作空串
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
