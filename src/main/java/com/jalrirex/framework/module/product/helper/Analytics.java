package com.jalrirex.framework.module.product.helper;

import com.jalrirex.util.Logger;

/**
 * 商品详情页的埋点：评论区曝光、帖子点击与一般事件（写入日志，各统计渠道是替身）
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackReviewsShown(String goodsId) {
        Logger.log("goods_page reviews shown " + goodsId);
    }

    public static void trackPostClick(String postId, String page, String position, String module, String type, String extra) {
        Logger.log("post click " + postId + " " + page + " " + type);
    }

    public static void trackEvent(String eventName, String value) {
        Logger.log("event " + eventName + " " + value);
    }
}
