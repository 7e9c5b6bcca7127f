package com.jalrirex.push;

/**
 * 推送通道的宿主：PushRegistry 把它交给每个通道的 (Context, PushManager) 构造器，
 * 通道通过它回报取得的 token；最近一次回报的 token 保存在这里
 */
public class PushManager {
    private volatile String channelName;
    private volatile String token;

    /** 通道取得 token 后回报 */
    public void onTokenReceived(String channelName, String token) {
        this.channelName = channelName;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getChannelName() {
        return channelName;
    }
}
