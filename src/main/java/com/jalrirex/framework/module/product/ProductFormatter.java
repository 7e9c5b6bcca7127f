package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.IProduct;

/**
 * 商品展示文字：折扣标签、商品角标、预售
 */
public final class ProductFormatter {

    private ProductFormatter() {
    }

    public static String getPromoteLabel(IProduct product) {
        return ProductHelper.getPromoteLabel(product);
    }

    public static String getGoodsTag(IProduct product) {
        return ProductHelper.getGoodsTag(product);
    }

    public static boolean isPreOrder(IProduct product) {
        return ProductHelper.rawInt(product, "is_presale", "is_pre_sale", "pre_order") == 1;
    }
}
