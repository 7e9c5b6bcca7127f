package com.jalrirex.framework.module.order;

import android.content.Context;

import com.jalrirex.framework.module.order.activity.WriteReviewActivity;
import com.jalrirex.util.Logger;

/**
 * 订单页面间的跳转
 */
public class OrderNavigator {

    private static final OrderNavigator INSTANCE = new OrderNavigator();

    public static OrderNavigator getInstance() {
        return INSTANCE;
    }

    /** 评价订单里的一件商品（订单详情与待评论列表的评论按钮）：打开写评论页 */
    public void navigateToGoods(Context context, String orderId, String goodsId) {
        Logger.log("评价订单商品：" + orderId + "，商品：" + goodsId);
        WriteReviewActivity.start(context, orderId, goodsId);
    }
}
