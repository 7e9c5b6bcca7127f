package com.jalrirex.framework.module.product.adapter;

import android.view.View;

import com.jalrirex.bean.product.ProductBean;

/**
 * 商品卡片上的点击（如切换颜色）回调
 */
public interface ProductClickListener {
    default void onProductClick(View view, ProductBean product) {
    }

    /**
     * 加入购物车（分类商品列表）
     */
    default void onAddToCart(View targetView, ProductBean goods) {
    }
}
