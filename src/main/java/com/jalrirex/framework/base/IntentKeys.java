package com.jalrirex.framework.base;

/**
 * 页面间 Intent extra 的键
 */
public final class IntentKeys {
    /** 订单号 */
    public static final String ORDER_SN = "order_sn";

    private IntentKeys() {
    }
}
