package com.jalrirex.framework.module.product.adapter;

import android.view.View;

import com.jalrirex.bean.product.ProductBean;

/**
 * 商品卡片上的点击（如切换颜色）回调
 */
public interface ProductClickListener {
    void onProductClick(View view, ProductBean product);
}
