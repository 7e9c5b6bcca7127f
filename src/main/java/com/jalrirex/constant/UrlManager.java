package com.jalrirex.constant;

import com.jalrirex.framework.remote.ApiClient;

/**
 * 站内网页地址
 */
public final class UrlManager {

    private UrlManager() {
    }

    /** 联系我们页面 */
    public static String getContactUsUrl() {
        return ApiClient.getBaseUrl() + "contact_us";
    }
}
