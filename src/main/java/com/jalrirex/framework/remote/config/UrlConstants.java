package com.jalrirex.framework.remote.config;

/**
 * H5 页面地址（调用方会拼上 MainApplication#getUrlSuffix 的公共参数）；页面与接口同在
 * {@link ApiHost} 设置的服务器上，代码里不写死任何服务器地址
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    /** 帮助中心 */
    public static final class HelpUrls {
        /** 运费政策 */
        public static final String primary = ApiHost.getBaseUrl(null) + "shipping-policy.html";
        /** 常见问题 */
        public static final String secondary = ApiHost.getBaseUrl(null) + "faq.html";

        private HelpUrls() {
        }
    }

    /** 其他 H5 页面 */
    public static final class Links {
        /** 积分规则 */
        public static final String pointsRulesUrl = ApiHost.getBaseUrl(null) + "points-rules.html";

        // issue 13 / 13p: 帖子的分享页
        /** 帖子的 H5 页面（分享用） */
        public static String buildCommunityUrl(String userId, String reviewId) {
            return ApiHost.getBaseUrl(null) + "community/post.html?userId=" + userId + "&reviewId=" + reviewId;
        }

        private Links() {
        }
    }
}
