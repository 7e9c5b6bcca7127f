package com.valvato.hqpay;

import java.util.UUID;

/**
 * 支付 SDK 会话: 接入方 APP 的信息, 当前支付配置与会话 id
 */
public class AppSession {

    private static volatile String appName;
    private static volatile AppConfig appConfig;
    private static volatile String sessionId;

    /**
     * 接入方 APP 名 (如 "gearbest", "dresslily"), 会话开始时设置
     */
    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * 开始新的支付会话: 保存配置并生成会话 id
     */
    public static void setAppConfig(AppConfig config) {
        appConfig = config;
        sessionId = config == null ? null : UUID.randomUUID().toString();
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 首次输入埋点: 只在会话中第一次完成输入时上报
     */
    public static boolean isTrackingEnabled() {
        AppConfig config = appConfig;
        return config != null && config.firstInput;
    }

    /**
     * 首次校验错误埋点: 只在会话中第一次出现校验错误时上报
     */
    public static boolean isErrorTrackingEnabled() {
        AppConfig config = appConfig;
        return config != null && config.firstError;
    }
}
