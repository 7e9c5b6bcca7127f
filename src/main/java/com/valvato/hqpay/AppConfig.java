package com.valvato.hqpay;

/**
 * 支付会话配置 (表单埋点状态: 首次输入 / 首次校验错误是否还未上报)
 */
public class AppConfig {

    public boolean firstInput = true;
    public boolean firstError = true;

    /** 测试环境: 表单提交时带上客户端信息头 */
    public boolean isTestEnv;
    /** 收银台 (SOA) 请求地址, 随 JSON 上报一起带上 */
    public String soaRequestUrl;

    /** 帧率统计: 最高 / 最低帧率, 开始时间, 采样次数与累计帧数 */
    public long highestFPS;
    public long lowestFPS;
    public long startTimeFPS;
    public long fpsNum;
    public long fpsCounter;

    // 接入方的收银台配置（OrderPaymentManager.startNativePay）
    public String payUrl;
    public boolean enableNative;
    public String appVersion;
    public String appName;
    public boolean enableLog;
    public Class<?> walletPage;
    public java.util.HashMap<String, java.io.Serializable> walletPageExtras;
    public OnCancelListener onCancelListener;

    /** 用户在收银台取消支付 */
    public interface OnCancelListener {
        void onCancel(com.valvato.hqpay.ui.HQPayMainActivity activity);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AppConfig config = new AppConfig();

        public Builder setPayUrl(String payUrl) {
            config.payUrl = payUrl;
            return this;
        }

        public Builder setEnableNative(boolean enableNative) {
            config.enableNative = enableNative;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setTestEnvironment(boolean testEnvironment) {
            config.isTestEnv = testEnvironment;
            return this;
        }

        public Builder setWalletPage(Class<?> page, java.util.HashMap<String, java.io.Serializable> extras) {
            config.walletPage = page;
            config.walletPageExtras = extras;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            config.onCancelListener = listener;
            return this;
        }

        public AppConfig build() {
            return config;
        }
    }
}
