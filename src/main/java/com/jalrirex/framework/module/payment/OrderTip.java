package com.jalrirex.framework.module.payment;

/**
 * 货到付款的订单提示：orientation 为 1 时是推荐（蓝色"留出更多时间"），否则为不推荐
 */
public class OrderTip {
    public int orientation;
}
