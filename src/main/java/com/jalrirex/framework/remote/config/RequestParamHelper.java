package com.jalrirex.framework.remote.config;

/**
 * 请求参数辅助：CMS 接口（app-adverts 等）不用 data 包裹，
 * 在顶层带上平台与站点等公共参数
 */
public final class RequestParamHelper {
    public static final String PLATFORM = "android";
    public static final String SITE_CODE = "zf-app";

    private RequestParamHelper() {
    }

    /** 加入 CMS 公共参数（平台、站点），语言、国家等已由 RequestParam 带上 */
    public static void addCommonParams(RequestParam param) {
        if (param == null) {
            return;
        }
        param.putPublicParams("platform", PLATFORM);
        param.putPublicParams("site_code", SITE_CODE);
    }
}
