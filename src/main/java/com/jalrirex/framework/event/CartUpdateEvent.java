package com.jalrirex.framework.event;

/**
 * 购物车内容变化（如订单商品一键加购后），购物车页刷新
 */
public class CartUpdateEvent {
    public final String orderId;

    public CartUpdateEvent(String orderId) {
        this.orderId = orderId;
    }
}
