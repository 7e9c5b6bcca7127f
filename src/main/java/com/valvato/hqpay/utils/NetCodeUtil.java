/*
 * Holds numeric result codes and shows a message either as a toast or as a top snackbar anchored
 * to the hosting activity's toolbar. On the snackbar path the message is parsed as HTML and a
 * customer-service link span is added before display. Colors change for one brand.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.widget.ToastManager;
import com.valvato.hqpay.widget.topsnackbar.TSnackbar;

import host.app.config.AppInfo;

public class NetCodeUtil {
    public static final int CODE_IDENTIFY_SHOPPER = 433006;     //认证

    public static final int CODE_CHALLENGE_SHOPPER = 433005;

    public static final int CODE_WALLET_LOCKED = 43008; //钱包被锁定

    public static final int CODE_SET_PASSWORD_TIP = 43014; //设置支付密码提示

    public static final int CODE_ORDER_TIME_OUT = 46150;    //订单超时

    public static final int CODE_ORDER_PAID = 42002;    //订单已支付

    public static final int CODE_CHALLENGE_FAILED = 500;

    public static final int CODE_AUTHENTICATION_FAILED = 46210;

    public static final int CODE_REDIRECT_URL = 42000;  //重定向Url

    public static final int CODE_REDIRECT_IFRAME = 42004;  //重定向Iframe

    public static final int CODE_REDIRECT_HTML = 42005;  //重定向Html

    public static final int CODE_REDIRECT_SHOPPER = 433007; //重定向Redirect Shopper

    public static final int CODE_NO_PAYMENT_CHANNEL = 46112;    //无可使用支付方式

    public static final int CODE_CURRENCY_NOT_SUPPORTED = 46149;    //不支持币种

    public static final int CODE_THIRD_PARTY_1 = 46102;

    public static final int CODE_THIRD_PARTY_2 = 46104; //第三方错误提示

    public static final int CODE_INNER_ERROR_1 = 46100;     //未知错误

    public static final int CODE_INNER_ERROR_2 = 46105; //未知错误

    /**
     * With useToast set, defMsg is shown as a toast; otherwise an HQPayBaseActivity with both a
     * toolbar and a root view is required, and nothing is shown when either is missing or the
     * context is of another kind.
     */
    public static TSnackbar showNetworkMsg(Context context, boolean useToast, String defMsg) {
        if (context == null) {
            return null;
        }

        if (useToast) {
            ToastManager.getInstance(context).show(defMsg);
        } else {
            Toolbar toolbar = null;
            View rootLayout = null;
            if (context instanceof HQPayBaseActivity) {
                HQPayBaseActivity hqPayBaseActivity = (HQPayBaseActivity) context;
                toolbar = hqPayBaseActivity.getToolbar();
                rootLayout = hqPayBaseActivity.getRootView();
            }

            if (toolbar == null) {
                return null;
            }

            if (rootLayout == null) {
                return null;
            }

            TSnackbar tSnackbar;
            String toastString = defMsg;
            // Parsing as HTML lets the message carry markup; only a SpannableStringBuilder result
            // receives the customer-service span.
            Spanned builtSpan = Html.fromHtml(defMsg);
            SpannableStringBuilder spanStrBuilder = null;
            if (builtSpan instanceof SpannableStringBuilder) {
                spanStrBuilder = (SpannableStringBuilder) builtSpan;
                // The cast holds because toolbar can only be non-null when context is an
                // HQPayBaseActivity.
                spanStrBuilder = SpannableUtils.addCustomerServiceSpan(context, ((HQPayBaseActivity) context).getCustomerServiceLink(), spanStrBuilder);
            }
            if (spanStrBuilder != null) {
                tSnackbar = TSnackbar.make(toolbar, spanStrBuilder, 0);
            } else {
                // Falls back to the raw message text, markup included, when the HTML result is not
                // a SpannableStringBuilder.
                tSnackbar = TSnackbar.make(toolbar, toastString, 0);
            }

            String brand = AppInfo.getBrand();
            // The brand match ignores case, so "GearBest" also gets these colors.
            if ("gearbest".equalsIgnoreCase(brand)) {
                tSnackbar.setTextColor(Color.parseColor("#FF8A00"));
                tSnackbar.setBackgroundColor(Color.parseColor("#FFF8F0"));
            }
            tSnackbar.show();
        }

        return null;
    }
}
