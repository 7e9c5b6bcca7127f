package com.jalrirex.framework.module.order;

/**
 * 订单按支付方式的判断
 */
public final class OrderStatusUtils {

    private OrderStatusUtils() {
    }

    /** PayPal 支付的订单 */
    public static boolean isPayPal(String payId) {
        return "PayPal".equalsIgnoreCase(payId);
    }

    /** 不能评价的支付方式：货到付款 */
    public static boolean isReviewDisabled(String payId) {
        return "Cod".equalsIgnoreCase(payId);
    }
}
