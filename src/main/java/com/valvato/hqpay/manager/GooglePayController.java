package com.valvato.hqpay.manager;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.valvato.hqpay.model.BaseRequest;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.network.HttpCallBack;
import com.valvato.hqpay.utils.AppsAnalyticsUtils;
import com.valvato.hqpay.utils.NetCodeUtil;
import com.valvato.hqpay.utils.PaymentsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Google Pay 渠道: 收银台选中提供 Google Pay 的渠道后 (pay), 用 PaymentsUtil 按订单的金额、币种与站点拼出支付请求交给 Google Pay;
 * Google Pay 的结果回到收银台的 onActivityResult (LOAD_PAYMENT_DATA_REQUEST_CODE), 交给 onActivityResult:
 * 拿到网关 token 则用该渠道支付 (PayManager.pay, 字段 payChannel 与 googlePayToken), 上报支付结果打点 (AppsAnalyticsUtils),
 * 支付完成交回接入方 (PayManager.finishPaid);
 * Google Pay 拒绝或支付未完成时提示原因, 留在收银台; 用户关掉 Google Pay 时什么也不做
 */
public class GooglePayController {

    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;

    /** 提供 Google Pay 的渠道 */
    public static final String PAY_CHANNEL = "GOOGLEPAY";

    private final Activity activity;
    private String payChannel;

    public GooglePayController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拉起 Google Pay
     *
     * @param payChannel 选中的渠道
     * @param orderInfo  收银台的订单 (金额 payCurrencyAmount, 币种 currencyCode)
     * @param brand      站点名 (SiteConfig.getSiteName())
     */
    public void pay(String payChannel, OrderInfoBean orderInfo, String brand) {
        this.payChannel = payChannel;
        JSONObject request;
        try {
            request = PaymentsUtil.getPaymentDataRequest(orderInfo.payCurrencyAmount.toPlainString(), orderInfo.currencyCode, brand);
        } catch (JSONException e) {
            showMessage(e.getMessage());
            return;
        }
        PaymentsClient paymentsClient = PaymentsUtil.createPaymentsClient(activity);
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString())),
                activity, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    /**
     * 收银台 onActivityResult 交给这里
     *
     * @return 是 Google Pay 的结果时为 true
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            PaymentData paymentData = PaymentData.getFromIntent(data);
            try {
                String token = new JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData").getString("token");
                payWithToken(token);
            } catch (JSONException e) {
                showMessage(e.getMessage());
            }
        } else if (resultCode == AutoResolveHelper.RESULT_ERROR) {
            Status status = AutoResolveHelper.getStatusFromIntent(data);
            showMessage(status != null ? status.getStatusMessage() : null);
        }
        return true;
    }

    private void payWithToken(String token) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("payChannel", payChannel);
        params.put("googlePayToken", token);
        PayManager.pay(params, new HttpCallBack<PayInfoBean>() {
            @Override
            public void onSuccess(BaseRequest baseRequest, PayInfoBean data) {
                boolean paid = PayManager.isPaid(baseRequest, data);
                AppsAnalyticsUtils.payResultEvent(activity, paid ? 1 : 0, paid ? null : baseRequest.message, payChannel);
                if (paid) {
                    PayManager.finishPaid(activity, data);
                } else {
                    showMessage(baseRequest.message);
                }
            }

            @Override
            public void onFailure(IOException e) {
                showMessage(e.getMessage());
            }
        });
    }

    /** 同收银台的提示 (顶部提示条) */
    private void showMessage(String message) {
        if (message != null && !activity.isFinishing()) {
            NetCodeUtil.showNetworkMsg(activity, false, message);
        }
    }
}
