package com.jalrirex.framework.module.product.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 商品详情页的宿主 (extras: productId 商品 id, title, productImg, goods_sn, open_product_detail_flag,
 * gaScreenName, SORT, af_rank); 商品详情界面属商品模块, 不在这里
 */
public class ProductDetailActivity extends ZFBaseFragmentActivity {
}
