package com.jalrirex.util;

import com.jalrirex.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关的埋点
 */
public final class GoodsTracker {

    private GoodsTracker() {
    }

    /** 深链打开: 来源 (如 branch) 与链接, 经 AppsFlyer 上报 af_deeplink */
    public static void trackDeepLink(String source, String link) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_source", source == null ? "" : source);
        values.put("af_deeplink", link == null ? "" : link);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_deeplink", values);
    }

    /** 点击购物车入口: 所在页面, 经 AppsFlyer 上报 */
    public static void trackCartClick(String page) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_page", page == null ? "" : page);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_cart_click", values);
    }
}
