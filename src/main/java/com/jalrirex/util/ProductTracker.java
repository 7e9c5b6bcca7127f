package com.jalrirex.util;

import android.content.Context;

import com.google.android.gms.analytics.ecommerce.Product;

/**
 * Google Analytics 的商品与页面埋点。Google Analytics 不在本工程中，只写入日志。
 */
public final class ProductTracker {

    private static final ProductTracker INSTANCE = new ProductTracker();

    private ProductTracker() {
    }

    public static ProductTracker getInstance() {
        return INSTANCE;
    }

    /** 页面浏览 */
    public void trackScreenView(Context context, String screenName, String campaign) {
        Logger.debug("GA", "screen view: " + screenName);
    }

    /** 点击列表中的商品 */
    public void trackProductClick(Context context, String screenName, Product product) {
        Logger.debug("GA", "product click: " + screenName);
    }

    /** 专题位曝光 */
    public void trackPromotionImpressions(Context context, String screenName, java.util.List<com.google.android.gms.analytics.ecommerce.Promotion> promotions) {
        Logger.debug("GA", "promotion impressions: " + screenName + " " + promotions);
    }

    /** 商品列表曝光 */
    public void trackProductImpressions(Context context, String screenName, java.util.List<Product> products) {
        Logger.debug("GA", "product impressions: " + screenName + " " + products.size());
    }
}
