package com.jalrirex.util;

/**
 * 推荐位来源埋点：记下从哪个页面、哪个推荐位点进了商品
 */
public final class RecommendSourceTracker {

    private RecommendSourceTracker() {
    }

    /** 点击推荐位的商品 */
    public static void trackGoodsClick(String goodsSn, String page, String position, String source) {
        Logger.debug("RecommendSource", "goods click: " + goodsSn + " " + page + " " + position + " " + source);
    }
}
