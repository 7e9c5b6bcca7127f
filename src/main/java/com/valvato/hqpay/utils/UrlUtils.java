package com.valvato.hqpay.utils;

import com.jalrirex.framework.remote.config.ApiHost;

/**
 * 支付 SDK 的接口地址: 都取自 ApiHost 的基础地址设置, 不写死服务器
 */
public class UrlUtils {

    /** 基础地址, 以 "/" 结尾 */
    public static String getBaseUrl() {
        return ApiHost.getBaseUrl(null);
    }

    /** 埋点事件上报 (与 HostUtils.getPointHost 同一路径) */
    public static String getEventUrl() {
        return getBaseUrl() + "api/v1/web/info";
    }

    /** 请求耗时上报 */
    public static String getRequestTimeUrl() {
        return getBaseUrl() + "api/v1/requestTime";
    }
}
