package com.valvato.hqpay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * 支付 SDK 会话: 接入方 APP 的信息, 当前支付配置与会话 id
 */
public class AppSession {

    private static volatile String appName;
    private static volatile AppConfig appConfig;
    private static volatile String sessionId;
    private static volatile String token;
    private static volatile String sid;
    private static volatile OkHttpClient client;
    private static final Map<String, String> headers = new LinkedHashMap<>();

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

    public static AppConfig getConfig() {
        return appConfig;
    }

    /** 用户登录 token */
    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    /** 支付单 sid, 每个请求都带上 */
    public static String getSid() {
        return sid;
    }

    public static void setSid(String value) {
        sid = value;
    }

    /** 链路追踪 id: 即当前会话 id */
    public static String getTraceId() {
        return sessionId;
    }

    /** 每个请求都带上的请求头 */
    public static Map<String, String> getHeaders() {
        synchronized (headers) {
            return new LinkedHashMap<>(headers);
        }
    }

    public static void putHeader(String name, String value) {
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    /** 共用的 OkHttpClient */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (AppSession.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder().build();
                }
            }
        }
        return client;
    }

    // 收银台的会话结果（接入方在请求码 10086 的返回里读取）
    private static final AppSession INSTANCE = new AppSession();

    /** 0 支付流程结束（结果见 payResultUrl），-1 取消 */
    public int payResultCode = -1;
    public String payResultUrl;
    public boolean goToContactUs;
    public boolean goToSurvey;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** 开始收银台会话：保存配置，清空上次的结果 */
    public static void init(android.content.Context context, AppConfig config) {
        setAppName(config.appName);
        setAppConfig(config);
        INSTANCE.payResultCode = -1;
        INSTANCE.payResultUrl = null;
        INSTANCE.goToContactUs = false;
        INSTANCE.goToSurvey = false;
    }

    public static void startFromFragment(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new android.content.Intent(fragment.getContext(), com.valvato.hqpay.ui.HQPayMainActivity.class), requestCode);
    }

    public static void startFromActivity(android.app.Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(activity, com.valvato.hqpay.ui.HQPayMainActivity.class), requestCode);
    }
}
