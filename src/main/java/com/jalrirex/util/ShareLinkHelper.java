package com.jalrirex.util;

import android.text.TextUtils;

/**
 * 分享链接：复制到剪贴板的分享文案（标题 + 链接），拼团页分享时使用
 */
public final class ShareLinkHelper {

    private ShareLinkHelper() {
    }

    /** 标题与链接拼成一段分享文案；标题为空时只有链接 */
    public static String buildLink(String url, String title) {
        if (TextUtils.isEmpty(title)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return title;
        }
        return title + " " + url;
    }
}
