package com.jalrirex.framework.module.order;

import android.content.Context;

import com.jalrirex.framework.bean.cart.ChangeNewUserResult;
import com.jalrirex.framework.remote.config.ApiCallback;

/**
 * 订单商品一键加购的回调（结果提示在 OrderPaymentManager.addAllItemsToCart 中）
 */
public class AddToBagCallback extends ApiCallback<ChangeNewUserResult> {

    private final OrderPaymentManager manager;

    public AddToBagCallback(OrderPaymentManager manager, Context context, boolean showTip, Context hostContext) {
        super(context, showTip);
        this.manager = manager;
    }
}
