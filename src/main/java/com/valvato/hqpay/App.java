package com.valvato.hqpay;

import com.valvato.hqpay.config.HQPayConfig;

/**
 * 支付 SDK 当前会话的运行信息: 每次 AppSession 开始新的会话 (新的会话 id) 时换一份 HQPayConfig;
 * 没有会话时为 null
 */
public class App {

    private static HQPayConfig sdk;
    private static String sdkSessionId;

    public static synchronized HQPayConfig getHQPaySDK() {
        String sessionId = AppSession.getSessionId();
        if (sessionId == null) {
            return null;
        }
        if (!sessionId.equals(sdkSessionId)) {
            sdk = new HQPayConfig();
            sdkSessionId = sessionId;
        }
        return sdk;
    }

    /** 收银台的默认 (首选) 渠道 */
    public static String getDefaultChannel() {
        HQPayConfig config = getHQPaySDK();
        return config == null ? null : config.defaultChannel;
    }

    /** 当前订单号 */
    public static String getOrderSN() {
        HQPayConfig config = getHQPaySDK();
        return config == null ? null : config.orderSn;
    }
}
