package com.jalrirex.push;

/**
 * 一个推送通道（华为 HuaWeiPushManager、谷歌 FcmPushManager），由 PushRegistry 以
 * (Context, PushManager) 构造器反射创建后 start()
 */
public interface PushChannel {

    /** 启动通道：注册并取得推送 token */
    void start();
}
