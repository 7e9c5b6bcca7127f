package com.jalrirex.util;

/**
 * 支付成功后的上报回调（支付追踪），参数为订单号
 */
public interface OrderPayCallback {
    void onPaid(String orderSn);
}
