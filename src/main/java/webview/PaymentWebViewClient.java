/*
 * Runs a checkout page inside a WebView and turns the page's navigations into payment outcomes.
 * shouldOverrideUrlLoading compares each URL against fixed fragments and reports success, failure
 * or cancel through the PaymentCallback; it also serves page commands that show or hide a loading
 * dialog, and it closes the screen for the order-list and quick-pay exits. onPageStarted and
 * shouldOverrideUrlLoading reset startTime, and onPageFinished sends the elapsed time as an
 * analytics timing event. The load-tracking event goes out once, when a finished URL matches a
 * prefix that init stored in paymentUrls.
 */
package webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalrirex.util.ObjectConverter;
import com.valvato.view.dialog.LoadingDialogFragment;
import com.jalrirex.framework.module.browser.PaymentCallback;
import com.jalrirex.framework.module.browser.payment.PaymentBrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderActivity;
import com.jalrirex.util.TrackingManager;

import eventbus.index.CheckoutMessageEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics2.AnalyticsHelper;
import analytics2.PageTracker;

import com.jalrirex.util.EventHub;

import com.jalrirex.util.Logger;

import com.jalrirex.util.StringUtils;

/**
 * 支付页WebViewClient
 */
public class PaymentWebViewClient extends BaseWebViewClient {

    // 浏览器接口
    public PaymentCallback payView;
    // <<<支付成功地址
    public String successUrl;
    public PaymentBrowserActivity browserActivity;
    /**
     * Set in onPageStarted and shouldOverrideUrlLoading and read in onPageFinished, so the timing
     * covers only the latest navigation: a start at 1000 and a finish at 3500 report 2500 ms.
     */
    public long startTime;//开始时间
    public long endTime;//结束时间

    /**
     * Cleared after the first tracked load, so trackPaymentLoad sends its event at most once per
     * instance.
     */
    public boolean needTrack = true;//是否需要记录
    /**
     * Rebuilt by init and checked with contains, so a prefix also matches any URL that merely
     * includes it.
     */
    public List<String> paymentUrls;
    public String loadUrl;

    //预加载
    public LoadingDialogFragment loadingDialog;
    /**
     * Tracks whether showLoading has run since the last dismissLoading, so repeated page commands
     * neither stack dialogs nor dismiss one that is not showing.
     */
    public boolean loadingShown;

    public PaymentWebViewClient(
            PaymentCallback payView,
            PaymentBrowserActivity browserActivity, String successUrl, String loadUrl) {
        super(browserActivity, null);
        this.browserActivity = browserActivity;
        // A single dialog instance is created here and reused for every show and dismiss.
        this.loadingDialog = new LoadingDialogFragment();
        init(payView, successUrl, loadUrl);
    }

    public void dismissLoading() {
        try {
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state.
            if (null != loadingDialog && loadingShown) {
                loadingDialog.dismissAllowingStateLoss();
            }
            // Reset even when the dialog was null or not showing, so the next showLoading can run.
            loadingShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a missing parameter, an empty value or an exception while parsing all
     * give "".
     */
    public final String getQueryParam(Uri uri, String param) {
        String result = "";
        try {
            result = uri.getQueryParameter(param);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public final void init(PaymentCallback payView, String successUrl, String loadUrl) {
        this.payView = payView;
        this.successUrl = successUrl;
        this.loadUrl = loadUrl;

        // A new list replaces any earlier one, so calling init again does not add duplicate
        // prefixes.
        paymentUrls = new ArrayList<>();
        paymentUrls.add("https://checkout.shop.example/torbetix");
        paymentUrls.add("http://checkout.staging.example/torbetix");
        paymentUrls.add("https://test.checkout.staging.example/torbetix");
        paymentUrls.add("https://www.sandbox.paypal.com/checkoutnow");
        paymentUrls.add("https://www.sandbox.paypal.com/webapps");
        paymentUrls.add("https://www.paypal.com/checkoutnow");
        paymentUrls.add("https://www.paypal.com/webapps");
    }

    public void handlePayResult(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Maps a URL such as ".../soa_pay/result?status=2" to onPayFailed; status 1 means
            // success, and 3 or any other value means cancel.
            int status = ObjectConverter.toInt(getQueryParam(uri, "status"));
            if (status == 1) {
                onPaySuccess(url, "PAY_ONLINE");
            } else if (status == 2) {
                onPayFailed(url, "PAY_ONLINE");
            } else if (status == 3) {
                onPayCancel(url, "PAY_ONLINE");
            } else {
                onPayCancel(url, "PAY_ONLINE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void trackPaymentLoad(String url) {
        if (StringUtils.isNotEmpty(url)) {
            for (String itemUrl : paymentUrls) {
                // Stops at the first matching prefix, whether or not an event was sent.
                if (url.contains(itemUrl)) {
                    if (StringUtils.isNotEmpty(loadUrl) && needTrack) {
                        TrackingManager.getInstance().track(loadUrl, "load");
                        needTrack = false;
                    }
                    return;
                }
            }
        }
    }

    public final void onPayCancel(String url, String msg) {
        // A null payView means the outcome is only logged and no callback runs.
        Logger.debug("" + msg + ",对应url:" + url);
        if (null != payView) {
            payView.onPaymentCancelled();
        }
    }

    public final void onPayFailed(String url, String msg) {
        Logger.debug("" + msg + ",对应url:" + url);
        if (null != payView) {
            payView.onPaymentFailed();
        }
    }

    public final void onPaySuccess(String url, String msg) {
        Logger.debug("" + msg + ",对应url:" + url);
        if (null != payView) {
            payView.onPaymentSuccess();
        }
    }

    public final void showLoading() {
        // loadingShown is set even when show throws, so a failed show is not retried until
        // dismissLoading resets the flag.
        if (null == loadingDialog || loadingShown) {
            return;
        }


        try {
            loadingDialog.show(browserActivity.getSupportFragmentManager(), "loading_fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingShown = true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.debug("BrowserFragment>>>onLoadResource: url=" + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.debug("BrowserFragment>>>onPageFinished url--->" + webView.getUrl());

        // <<<记录加载时间

        String url2 = "url:" + webView.getUrl();

        endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        // Sent on every page finish, including pages inside the payment flow, labelled with the
        // view's current URL.
        AnalyticsHelper.getInstance().sendTimingGAEvent("PayTime", "SOA", url2, time);

        String TheOrderUrl = browserActivity.getUrl();

        // The second timing is sent only when the finished page is the URL the activity was opened
        // with.
        if (null != TheOrderUrl && TheOrderUrl.equals(webView.getUrl())) {
            endTime = System.currentTimeMillis();
            String url3 = "h5 url link:" + webView.getUrl();
            long time2 = endTime - startTime;
            AnalyticsHelper.getInstance().sendTimingGAEvent("App_Cost_Time", "H5 CostTime", url3, time2);
        }

        // Uses the WebView's current URL, which after redirects can differ from the url argument.
        trackPaymentLoad(webView.getUrl());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.debug("BrowserFragment>>>onPageStarted>>>url：" + url);
        PageTracker.recordUrl(url);
        startTime = System.currentTimeMillis();//开始时间
        // Uses a suffix match: with a successUrl of "/pay/done", ".../pay/done" matches but
        // ".../pay/done?x=1" does not.
        if (StringUtils.isNotEmpty(successUrl) && url.endsWith(successUrl)) {
            // 支付结果处理
            Logger.debug("onPageStarted 使用PayPal支付成功 ,对应url:" + url);
            if (null != payView) {
                payView.onPaymentSuccess();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("BrowserFragment>>>shouldOverrideUrlLoading>>>url：" + url);

        // Resets the timer for each navigation, so onPageFinished measures from the latest
        // redirect.
        startTime = System.currentTimeMillis();
        if (StringUtils.isNotEmpty(url)) {
            try {
                // While the activity is finishing, the two command URLs are not consumed here and
                // go on through the checks below.
                if (!browserActivity.isFinishing()) {
                    if (url.contains("cashier_app_api/showLoading")) {
                        showLoading();
                        return true;
                    }

                    if (url.contains("cashier_app_api/dismissLoading")) {
                        dismissLoading();
                        return true;
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // Only the first matching branch of this chain runs, so a URL that contains
            // "m-flow-a-Dopaypal.htm" and also ends with "cancel" counts as a success.
            if (url.contains("m-flow-a-Dopaypal.htm")) {
                onPaySuccess(url, "使用Paypal支付成功");
                return true;
            } else if (url.contains("/m-flow-a-refuse.htm")) {
                onPayFailed(url, "使用PayPal支付失败(可能是余额不足)");
                return true;
            } else if (url.endsWith("cancel")) {
                onPayCancel(url, "用户执行取消paypal支付操作(点击了paypal的cancel标签)");
                return true;
            } else if (url.endsWith("cancel")) {
                onPayCancel(url, "用户执行取消paypal支付操作(点击了paypal的cancel标签2)");
                return true;
            } else if (url.contains("shopping-cart_coupon.htm")) {
                onPayCancel(url, "用户执行取消paypal支付操作(点击了paypal的cancel标签2)");
            }
            // This check and the coupon branch above report a cancel without returning, so the URL
            // is still tested by the chain below and may trigger a second callback or be loaded.
            if (url.contains("pay/fail/")) {
                onPayCancel(url, "用户执行取消paypal快捷支付操作(点击了paypal的cancel标签3)");
            }
            if (url.contains("/m-flow-a-fails.htm")) {
                onPayFailed(url, "使用WorldPay支付失败");
                return true;
            } else if (url.contains("/&country=AL")) {
                onPayFailed(url, "使用WorldPay支付失败(未知错误)");
                return true;
            } else if (url.contains("/m-flow-a-cart_coupon.htm")) {
                onPayCancel(url, "用户执行取消WorldPay支付操作");
                return true;
            } else if (url.contains("soa_pay/cancel") || url.contains("paypal/cancel")) {
                onPayCancel(url, "用户执行取消paypal支付操作(点击了paypal的cancel标签2)");
                return true;
            } else if (url.contains("soa_pay/result")) {
                handlePayResult(url);
                return true;
            } else if (url.contains("m-users-a-order_list")) {
                Logger.debug("用户点击了Shipping Info >> My Order链接，APP跳转至订单列表页");
                Intent intent = new Intent(browserActivity, OrderActivity.class);
                intent.putExtra("ORDER_LIST_MOD", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                browserActivity.startActivity(intent);
                EventHub.getDefault().post(new CheckoutMessageEvent());
                browserActivity.finish();
                return true;
            } else if (url.contains("/m-flow-a-payok")) {
                onPaySuccess(url, "使用WorldPay支付成功");
                return true;
            } else if (url.contains("/m-ebanx-a-response")) {
                onPaySuccess(url, "使用BOLETO支付成功");
                return true;
            } else if (StringUtils.isNotEmpty(successUrl) && url.endsWith(successUrl)) {
                onPaySuccess(url, "使用PayPal支付成功");
                return true;
            } else if (url.contains("soa_pay/quicksuccess")) { // quick pay
                // paypal支付成功后返回到App
                try {

                    Logger.debug("quick pay test 3333333333");
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(url);
                    // Missing token or PayerID values are returned to the caller as empty strings,
                    // not nulls, together with RESULT_OK.
                    String token = getQueryParam(uri, "token");
                    String payerId = getQueryParam(uri, "PayerID");
                    intent.putExtra("quickpay_token", token);
                    intent.putExtra("quickpay_payerid", payerId);
                    browserActivity.setResult(Activity.RESULT_OK, intent);
                    browserActivity.finish();
                    return true;
                } catch (Exception e) {
                    // If building the result fails, the URL falls through to the explicit load
                    // below.
                    e.printStackTrace();
                }
            }
        }
        // Any URL not consumed above is loaded into the view explicitly before false is returned.
        view.loadUrl(url);
        return false;
    }
}
