package com.jalrirex.framework.module.order.activity;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.order.fragment.OrderFragment;

/**
 * 订单列表的宿主：调用方传入 "ORDER_LIST_MOD"，extras 作为订单列表页 (OrderFragment) 的参数
 */
public class OrderActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_orders);
        showFragment(savedInstanceState, new OrderFragment());
    }
}
