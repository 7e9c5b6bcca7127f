package com.jalrirex.framework.base;

/**
 * 页面间 Intent extra 的键
 */
public final class IntentKeys {
    /** 订单号 */
    public static final String ORDER_SN = "order_sn";

    /** 打开页面时要提示的文字 */
    public static final String KEY_EXTRA_VALUE = "extra_value";

    private IntentKeys() {
    }
}
