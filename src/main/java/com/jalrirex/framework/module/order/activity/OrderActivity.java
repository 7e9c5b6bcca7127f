package com.jalrirex.framework.module.order.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 订单列表的宿主：调用方传入 "ORDER_LIST_MOD"。订单列表页 (OrderFragment) 不在本树中。
 */
public class OrderActivity extends ZFBaseFragmentActivity {
}
