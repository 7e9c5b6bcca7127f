package com.jalrirex.growingio.track;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * 列表项可上报给 Google Analytics 电商的商品
 */
public interface GaTrackable {
    Product getGaProduct();

    List<Product> getGaProducts();
}
