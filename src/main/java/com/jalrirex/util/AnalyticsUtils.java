package com.jalrirex.util;

import com.jalrirex.bean.product.IProduct;
import com.jalrirex.framework.module.product.ProductHelper;

import java.util.Map;

/**
 * 统计上报用的数据整理
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /**
     * 商品的统计属性（id、sn、名称、价格、分类、折扣）
     */
    public static Map<String, Object> getProperties(IProduct product) {
        return ProductHelper.getProperties(product);
    }
}
