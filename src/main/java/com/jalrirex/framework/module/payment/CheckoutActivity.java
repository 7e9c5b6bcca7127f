package com.jalrirex.framework.module.payment;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 结算页的宿主（购物车结算启动）；结算界面属购物车与支付模块。
 */
public class CheckoutActivity extends ZFBaseFragmentActivity {
}
