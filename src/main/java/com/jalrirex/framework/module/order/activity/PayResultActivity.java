package com.jalrirex.framework.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.event.PayResultEvent;
import com.jalrirex.framework.module.order.fragment.OfflinePaySuccessFragment;
import com.jalrirex.framework.module.order.fragment.PaySuccessFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付结果页的宿主（OrderPaymentManager 与订单详情在支付成功后启动）：参数里有线下支付方式
 * （"OFFLINE_PAYMENT_METHOD"：BOLETO、OXXO）时装入 OfflinePaySuccessFragment，显示付款条码。
 * 线上支付成功时 OrderPaymentManager 发出粘性的 PayResultEvent（支付成功 1），参数里的订单信息
 * （"PAYMENT_PAY_ORDER_INFO"）转成 PaySuccessFragment 的参数：订单号、订单 id、实付金额、支付方式；
 * 支付失败（2）时 PaySuccessFragment 按其中的支付状态显示失败。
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayResultEvent(PayResultEvent event) {
        Bundle bundle = event.getBundle();
        if (bundle == null
                || getSupportFragmentManager().findFragmentById(getFragmentContainerId()) != null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        PayOrderInfo orderInfo = bundle.getParcelable("PAYMENT_PAY_ORDER_INFO");
        Bundle arguments = new Bundle(bundle);
        if (orderInfo != null) {
            arguments.putString("ORDER_SN", orderInfo.getOrderSn());
            arguments.putString("orderId", orderInfo.getOrderId());
            arguments.putString("PAYMENT_METHOD", orderInfo.getPayCode());
            try {
                arguments.putDouble("REAL_PAYMENT_ORDER_AMOUNT", Double.parseDouble(orderInfo.getPaymentOrderAmount()));
            } catch (Exception e) {
                arguments.putDouble("REAL_PAYMENT_ORDER_AMOUNT", 0);
            }
        }
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment).commit();
    }
}
