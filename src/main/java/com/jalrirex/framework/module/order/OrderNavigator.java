package com.jalrirex.framework.module.order;

import android.app.Activity;
import android.content.Context;

import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.util.Logger;

import app.deeplink.DeepLinkNavigator;
import app.deeplink.DeepLinkType;

/**
 * 订单页面间的跳转
 */
public class OrderNavigator {

    private static final OrderNavigator INSTANCE = new OrderNavigator();

    public static OrderNavigator getInstance() {
        return INSTANCE;
    }

    /** 评价订单里的一件商品：订单评价页由 deep link ORDER_REVIEW 打开 */
    public void navigateToGoods(Context context, String orderId, String goodsId) {
        Logger.log("评价订单商品：" + orderId + "，商品：" + goodsId);
        if (context instanceof Activity) {
            new DeepLinkNavigator((Activity) context,
                    new DeepLinkBean(String.valueOf(DeepLinkType.ORDER_REVIEW.getPosition()), orderId, goodsId)).navigate();
        }
    }
}
