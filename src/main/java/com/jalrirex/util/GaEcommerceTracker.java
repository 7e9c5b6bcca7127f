package com.jalrirex.util;

import android.content.Context;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * Google Analytics 电商统计：页面浏览、商品点击与曝光。Google Analytics v4 不在本工程中，只写入日志。
 */
public final class GaEcommerceTracker {
    private static final GaEcommerceTracker INSTANCE = new GaEcommerceTracker();

    private GaEcommerceTracker() {
    }

    public static GaEcommerceTracker getInstance() {
        return INSTANCE;
    }

    public void sendScreenView(Context context, String screenName, String source) {
        Logger.debug("GA", "screen view: " + screenName);
    }

    public void sendProductClick(Context context, String screenName, Product product) {
        Logger.debug("GA", "product click: " + screenName);
    }

    public void sendProductImpressions(Context context, String screenName, List<Product> products) {
        Logger.debug("GA", "product impressions: " + screenName + " x" + (products == null ? 0 : products.size()));
    }
}
