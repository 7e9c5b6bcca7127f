package com.jalrirex.framework.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.order.fragment.OrderDetailFragment;

/**
 * 订单详情的宿主：调用方传入 "orderId" 与订单号（{@link IntentKeys#ORDER_SN}），
 * extras 作为订单详情页（OrderDetailFragment）的参数。
 */
public class OrderDetailActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new OrderDetailFragment());
    }

    /** 结算页取消支付后打开新订单的详情 */
    public static void start(Fragment fragment, String orderId) {
        fragment.startActivity(new Intent(fragment.getContext(), OrderDetailActivity.class).putExtra("orderId", orderId));
    }

    /** 修改订单：type 1 修改地址，2 修改商品 */
    public static void startWithType(Context context, String orderId, int type) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId).putExtra("type", type));
    }

    public String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    public String getOrderSn() {
        return getIntent().getStringExtra(IntentKeys.ORDER_SN);
    }
}
