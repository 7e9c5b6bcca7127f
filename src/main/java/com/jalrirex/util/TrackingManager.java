package com.jalrirex.util;

/**
 * 支付过程打点：支付页加载、下单/支付的各步骤（place, completed, fail ...）写入日志
 */
public final class TrackingManager {

    private static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    /** 页面事件，如支付页 "load" */
    public void track(String url, String event) {
        Logger.logWithTag("tracking", event + ":" + url);
    }

    /** 订单支付步骤 */
    public void trackPayStep(String orderSn, String step) {
        Logger.logWithTag("tracking", "pay_step " + step + ":" + orderSn);
    }
}
