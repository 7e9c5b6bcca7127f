package com.jalrirex.framework.module.browser.payment;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 支付网页的宿主 (extras: url, title, PAYMENT_METHOD, isQuickPay); 网页界面模块不在这里
 */
public class PaymentBrowserActivity extends ZFBaseFragmentActivity {
}
