package com.jalrirex.framework.module.browser;

/**
 * 支付网页的结果回调（PaymentWebViewClient 识别出支付结果地址后调用）
 */
public interface PaymentCallback {

    /** 支付成功 */
    void onPaymentSuccess();

    /** 支付失败 */
    void onPaymentFailed();

    /** 取消支付 */
    void onPaymentCancelled();
}
