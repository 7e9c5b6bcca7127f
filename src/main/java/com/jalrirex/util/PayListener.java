package com.jalrirex.util;

/**
 * 支付成功的监听（支付追踪），参数为订单号与支付方式
 */
public interface PayListener {
    void onPaySuccess(String orderSn, String payId);
}
