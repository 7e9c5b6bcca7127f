package com.jalrirex.framework.module.product.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 商品评论页的宿主（商品详情页与社区商品卡片启动）。
 * 参数：productId 商品 id、goods_sn 商品编号。
 */
public class ProductReviewsActivity extends ZFBaseFragmentActivity {
}
