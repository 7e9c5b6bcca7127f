package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.IProduct;

/**
 * 商品标签：价格标签、促销标签、收藏
 */
public final class ProductLabelUtils {

    private ProductLabelUtils() {
    }

    public static String getPriceLabel(IProduct product) {
        return ProductHelper.getPromoteLabel(product);
    }

    public static String getSaleLabel(IProduct product) {
        return ProductHelper.getSaleLabel(product);
    }

    public static boolean isFavorite(IProduct product) {
        return ProductHelper.isCollected(product);
    }
}
