package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.IProduct;

/**
 * 商品能否购买的状态
 */
public final class ProductStatus {

    private ProductStatus() {
    }

    public static boolean isAvailable(IProduct product) {
        return ProductHelper.isEnabled(product);
    }

    public static boolean isEnabled(IProduct product) {
        return ProductHelper.isEnabled(product);
    }

    public static String getShareUrl(IProduct product) {
        return ProductHelper.getShareUrl(product);
    }
}
