package com.jalrirex.framework.event;

/**
 * 订单信息变化（如支付失败后），订单页刷新
 */
public class OrderUpdateEvent {
    public final String orderSn;

    public OrderUpdateEvent(String orderSn) {
        this.orderSn = orderSn;
    }
}
