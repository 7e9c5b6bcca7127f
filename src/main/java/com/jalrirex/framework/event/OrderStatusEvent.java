package com.jalrirex.framework.event;

/**
 * 订单状态变化（支付后：1 已付款，6 处理中）
 */
public class OrderStatusEvent {
    public final String orderId;
    public final int orderStatus;

    public OrderStatusEvent(String orderId, int orderStatus) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }
}
