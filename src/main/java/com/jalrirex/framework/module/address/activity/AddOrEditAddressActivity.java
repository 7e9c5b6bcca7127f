package com.jalrirex.framework.module.address.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 新增/编辑收货地址页的宿主（未支付调查“修改订单地址”启动）：调用方传入类型 "type"、订单号 "ORDER_SN" 与 "orderId"。
 * 地址编辑界面不在本树中。
 */
public class AddOrEditAddressActivity extends ZFBaseFragmentActivity {

    public static void start(Context context, int type, String orderSn, String orderId) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ORDER_SN", orderSn);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
