package com.jalrirex.framework.module.product.helper;

import com.jalrirex.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商品详情页、社区与直播间的埋点：评论区曝光、帖子点击与一般事件，经统计入口 analytics.Analytics
 * 交给配置里的各个渠道（Firebase、Facebook、AppsFlyer、自有数据追踪）
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackReviewsShown(String goodsId) {
        Logger.log("goods_page reviews shown " + goodsId);
        Map<String, Object> params = new LinkedHashMap<>();
        put(params, "goods_id", goodsId);
        analytics.Analytics.Companion.trackEvent("goods_reviews_shown", params);
    }

    public static void trackPostClick(String postId, String page, String position, String module, String type, String extra) {
        Logger.log("post click " + postId + " " + page + " " + type);
        Map<String, Object> params = new LinkedHashMap<>();
        put(params, "post_id", postId);
        put(params, "page", page);
        put(params, "position", position);
        put(params, "module", module);
        put(params, "post_type", type);
        put(params, "extra", extra);
        analytics.Analytics.Companion.trackEvent("post_click", params);
    }

    public static void trackEvent(String eventName, String value) {
        Logger.log("event " + eventName + " " + value);
        analytics.Analytics.Companion.trackEvent(eventName, value == null ? "" : value);
    }

    private static void put(Map<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
