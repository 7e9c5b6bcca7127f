package com.jalrirex.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.jalrirex.framework.remote.ApiClient;

/**
 * Cookie 读取：接口域名下保存的 Cookie（WebView 与接口共用的 Cookie 存储），BTS 实验以此识别访客。
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** 接口域名的 Cookie 串，没有时为空串 */
    public static String getCookie(Context context) {
        try {
            String cookie = CookieManager.getInstance().getCookie(ApiClient.getBaseUrl());
            return cookie == null ? "" : cookie;
        } catch (RuntimeException e) {
            // WebView 不可用时没有 Cookie
            return "";
        }
    }
}
