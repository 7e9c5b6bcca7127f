package com.jalrirex.framework.module.cart.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 满减/促销活动商品页的宿主（商品详情页的活动条启动）；页面属购物车模块，不在这里。
 */
public class SaleActivity extends ZFBaseFragmentActivity {
}
