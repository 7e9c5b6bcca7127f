package com.jalrirex.framework.module.order.activity;

import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 订单详情的宿主：调用方传入 "orderId" 与订单号（{@link IntentKeys#ORDER_SN}）。
 * 订单详情页（OrderDetailFragment）属于订单模块，尚未进入构建。
 */
public class OrderDetailActivity extends ZFBaseFragmentActivity {

    public String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    public String getOrderSn() {
        return getIntent().getStringExtra(IntentKeys.ORDER_SN);
    }
}
