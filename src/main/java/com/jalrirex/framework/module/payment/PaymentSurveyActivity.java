package com.jalrirex.framework.module.payment;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 未支付订单调查页的宿主（OrderPaymentManager 在未支付返回时启动）。
 */
public class PaymentSurveyActivity extends ZFBaseFragmentActivity {
}
