package com.fz.analysis.facebook;

/**
 * Facebook 渠道配置：应用 id 与 client token
 */
public class FacebookConfig {

    private final String appId;
    private final String clientToken;

    public FacebookConfig(String appId, String clientToken) {
        this.appId = appId;
        this.clientToken = clientToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientToken() {
        return clientToken;
    }
}
