package com.jalrirex.framework.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.order.fragment.OfflinePaySuccessFragment;

/**
 * 支付结果页的宿主（OrderPaymentManager 与订单详情在支付成功后启动）：参数里有线下支付方式
 * （"OFFLINE_PAYMENT_METHOD"：BOLETO、OXXO）时装入 OfflinePaySuccessFragment，显示付款条码。
 * 线上支付成功的 PaySuccessFragment 尚未进入构建。
 */
public class PayResultActivity extends ZFBaseFragmentActivity {

    public static void start(Context context) {
        startActivity(context, null);
    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayResultActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("OFFLINE_PAYMENT_METHOD"))) {
            showFragment(savedInstanceState, new OfflinePaySuccessFragment());
        }
    }
}
