package com.jalrirex.framework.module.order.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 支付结果页的宿主（OrderPaymentManager 与订单详情在支付成功后启动）。
 */
public class PayResultActivity extends ZFBaseFragmentActivity {
}
