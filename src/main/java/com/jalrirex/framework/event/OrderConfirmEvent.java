package com.jalrirex.framework.event;

/**
 * 订单地址已确认无误（订单号）
 */
public class OrderConfirmEvent {
    public final String orderSn;

    public OrderConfirmEvent(String orderSn) {
        this.orderSn = orderSn;
    }
}
