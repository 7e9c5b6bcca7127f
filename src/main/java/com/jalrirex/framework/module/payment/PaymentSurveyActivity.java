package com.jalrirex.framework.module.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 未支付订单调查页的宿主（OrderPaymentManager 在未支付返回时启动），装入 PaymentSurveyFragment：
 * 调用方传入 "orderId" 与订单号 "ORDER_SN"。
 */
public class PaymentSurveyActivity extends ZFBaseFragmentActivity {

    /**
     * @param fromCheckout 是否从结算页发起的支付
     * @param paySuccess   是否支付成功后的调查
     */
    public static void start(Context context, String orderId, String orderSn, boolean fromCheckout, boolean paySuccess) {
        Intent intent = new Intent(context, PaymentSurveyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("ORDER_SN", orderSn);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("paySuccess", paySuccess);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new PaymentSurveyFragment());
    }
}
