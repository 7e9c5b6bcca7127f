package com.jalrirex.framework.module.order.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 结算商品清单页的宿主（CheckoutAdapter 的商品行启动）。
 */
public class ShowCheckoutProductsActivity extends ZFBaseFragmentActivity {
}
