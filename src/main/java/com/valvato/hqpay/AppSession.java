package com.valvato.hqpay;

/**
 * 支付 SDK 会话: 接入方 APP 的信息 (这里只有界面按 APP 区分样式所需的 APP 名)
 */
public class AppSession {

    private static volatile String appName;

    /**
     * 接入方 APP 名 (如 "gearbest", "dresslily"), 会话开始时设置
     */
    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String name) {
        appName = name;
    }
}
