package com.jalrirex.util;

import android.net.Uri;

/**
 * 读取链接参数（支付结果页链接的 pay_sn、status、pn）
 */
public final class UriParamUtils {

    private UriParamUtils() {
    }

    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null) {
            return "";
        }
        try {
            String value = uri.getQueryParameter(key);
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }
}
