package com.jalrirex.framework.remote.config;

/**
 * H5 页面地址（调用方会拼上 MainApplication#getUrlSuffix 的公共参数）
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    /** 帮助中心 */
    public static final class HelpUrls {
        /** 运费政策 */
        public static final String primary = "https://www.jalrirex.com/shipping-policy.html";
        /** 常见问题 */
        public static final String secondary = "https://www.jalrirex.com/faq.html";

        private HelpUrls() {
        }
    }
}
