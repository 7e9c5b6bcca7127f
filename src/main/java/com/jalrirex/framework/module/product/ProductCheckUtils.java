package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.IProduct;

/**
 * 商品检查：是否售罄
 */
public final class ProductCheckUtils {

    private ProductCheckUtils() {
    }

    public static boolean isSoldOut(IProduct product) {
        return ProductHelper.isSoldOut(product);
    }
}
