package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.IProduct;

/**
 * 商品状态：可购买、限购、分享链接
 */
public final class ProductStateUtils {

    private ProductStateUtils() {
    }

    public static boolean isEnabled(IProduct product) {
        return ProductHelper.isEnabled(product);
    }

    public static boolean isLimited(IProduct product) {
        return ProductHelper.getStock(product) > 0 && product.getBuyLimit() > 0;
    }

    public static String getShareUrl(IProduct product) {
        return ProductHelper.getShareUrl(product);
    }
}
