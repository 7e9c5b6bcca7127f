package com.jalrirex.util;

import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.bean.order.OrderBean;
import com.jalrirex.framework.bean.order.OrderDetailBean;
import com.jalrirex.framework.bean.order.OrderSubmitResultBean;
import com.jalrirex.framework.module.payment.CheckoutPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起支付时的订单数据上报（订单列表、订单详情、结算页）
 */
public final class OrderTrackingHelper {

    private OrderTrackingHelper() {
    }

    public static void trackOrder(OrderBean orderBean) {
        Logger.log("订单列表支付: " + orderBean.order_sn);
    }

    public static void trackOrderDetail(OrderDetailBean orderDetailBean, List<OrderDetailBean.ReturnInfoBean.GoodsListBean> returnGoodsList) {
        Logger.log("订单详情支付: " + returnGoodsList.size() + " 件商品");
    }

    public static void trackCheckout(CheckoutInfoBean checkoutInfoBean, OrderSubmitResultBean submitResultBean, String sourceTag,
                                     CheckoutPresenter presenter) {
        Logger.log("结算页下单: " + (submitResultBean != null ? submitResultBean.order_sn : "") + " " + sourceTag);
    }

    /** 补报已支付订单时的回调 */
    public static OrderPayCallback createPayCallback(OrderBean orderBean) {
        return orderSn -> TrackingManager.getInstance().trackPayStep(orderSn, "tracked");
    }

    public static List<PayListener> createPayListeners(OrderBean orderBean) {
        return new ArrayList<>();
    }
}
