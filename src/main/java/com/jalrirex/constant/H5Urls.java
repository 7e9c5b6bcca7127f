package com.jalrirex.constant;

import com.jalrirex.framework.remote.config.ApiHost;

/**
 * 网页地址（在 BrowserActivity 中打开）
 */
public final class H5Urls {

    private H5Urls() {
    }

    /** 条款与隐私政策 */
    public static final class Policy {
        public static final String TERMS = ApiHost.DEFAULT_BASE_URL + "terms-of-use.html";
        public static final String PRIVACY = ApiHost.DEFAULT_BASE_URL + "privacy-policy.html";

        private Policy() {
        }
    }
}
