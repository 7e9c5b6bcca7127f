package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet, not on Maven
 * Central). Google Pay is a payment service that is not rebuilt: it declines every payment
 * (ERROR_CODE_SERVICE_UNAVAILABLE) unless a test's own call {@link #letNextPaymentThrough}
 * hands out the gateway token of the next one. It keeps the last payment request it was given.
 */
public class PaymentsClient {
    private static String nextToken;
    private static String lastRequest;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        lastRequest = request.toJson();
        String token = nextToken;
        nextToken = null;
        if (token == null) {
            return new Task<>(null, new ApiException(new Status(WalletConstants.ERROR_CODE_SERVICE_UNAVAILABLE,
                    "Google Pay is not available")));
        }
        try {
            JSONObject tokenizationData = new JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token);
            JSONObject paymentMethodData = new JSONObject().put("type", "CARD")
                    .put("tokenizationData", tokenizationData);
            String json = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                    .put("paymentMethodData", paymentMethodData).toString();
            return new Task<>(PaymentData.fromJson(json), null);
        } catch (JSONException e) {
            return new Task<>(null, e);
        }
    }

    /** 仅供测试：让下一次 Google Pay 支付以此网关 token 通过 */
    public static void letNextPaymentThrough(String token) {
        nextToken = token;
    }

    /** 仅供测试：最近一次交给 Google Pay 的支付请求 (JSON) */
    public static String lastPaymentDataRequest() {
        return lastRequest;
    }
}
