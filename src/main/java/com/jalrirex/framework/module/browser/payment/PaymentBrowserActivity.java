package com.jalrirex.framework.module.browser.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.module.browser.HtmlSourceListener;
import com.jalrirex.framework.module.browser.PaymentCallback;
import com.jalrirex.util.Logger;

import webview.PaymentWebViewClient;

/**
 * 支付网页 (extras: url, title, PAYMENT_METHOD, isQuickPay; 下单后另有 orderId, order_sn, isCheckout)。
 * PaymentWebViewClient 识别支付结果地址后回调本页：支付成功以 RESULT_OK 返回调用方，失败、取消或返回键以
 * RESULT_CANCELED 返回（未支付）；快捷支付成功由 PaymentWebViewClient 带 token 以 RESULT_OK 返回。
 */
public class PaymentBrowserActivity extends BasePayBrowserActivity implements PaymentCallback, HtmlSourceListener {
    /** 调用方 startActivityForResult 的请求码 */
    public static final int REQUEST_CODE_PAY = 10087;
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PAYMENT_METHOD = "PAYMENT_METHOD";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_IS_CHECKOUT = "isCheckout";
    /** 网页 JS 调用 showSource 时的对象名 */
    public static final String JS_INTERFACE_NAME = "local_obj";

    public PaymentWebViewClient webViewClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            // 没有支付地址：未支付返回
            onPaymentFailed();
            return;
        }
        webView.addJavascriptInterface(new JsInterface(this), JS_INTERFACE_NAME);
        webViewClient = new PaymentWebViewClient(this, this, null, url);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public String getOrderSn() {
        return getIntent().getStringExtra(IntentKeys.ORDER_SN);
    }

    @Override
    public void onPaymentSuccess() {
        Logger.logWithTag("web-pay", "支付成功 " + getOrderSn());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPaymentFailed() {
        Logger.logWithTag("web-pay", "支付未完成 " + getOrderSn());
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPaymentCancelled() {
        onPaymentFailed();
    }

    @Override
    public void onHtmlSource(String html) {
        Logger.debug("PaymentBrowserActivity>>>html:" + html);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        onPaymentCancelled();
    }

    static Intent payIntent(Context context, boolean isCheckout, String orderId, String orderSn, String payUrl, String payId) {
        return new Intent(context, PaymentBrowserActivity.class)
                .putExtra(EXTRA_URL, payUrl)
                .putExtra(EXTRA_PAYMENT_METHOD, payId)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(IntentKeys.ORDER_SN, orderSn)
                .putExtra(EXTRA_IS_CHECKOUT, isCheckout);
    }

    /** 从碎片打开支付页，结果回到碎片的 onActivityResult */
    public static void startFromFragment(Fragment fragment, boolean isCheckout, String orderId, String orderSn, String payUrl, String payId) {
        fragment.startActivityForResult(payIntent(fragment.getContext(), isCheckout, orderId, orderSn, payUrl, payId), REQUEST_CODE_PAY);
    }

    /** 从 Activity 打开支付页，结果回到它的 onActivityResult */
    public static void startFromActivity(Activity activity, boolean isCheckout, String orderId, String orderSn, String payUrl, String payId) {
        activity.startActivityForResult(payIntent(activity, isCheckout, orderId, orderSn, payUrl, payId), REQUEST_CODE_PAY);
    }
}
