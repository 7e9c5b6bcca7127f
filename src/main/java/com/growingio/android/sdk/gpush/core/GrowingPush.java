/*
 * Static entry points that delegate each call to the GPushManager singleton, plus the SDK version
 * string reported in push test uploads.
 */
package com.growingio.android.sdk.gpush.core;

import android.content.Context;

import com.growingio.android.sdk.gpush.core.config.GPushConfig;

public final class GrowingPush {
    /**
     * 初始化推送SDK，只做数据准备，不做注册逻辑
     *
     * @param context context，一般为applicationContext
     * @param config  注册配置，如果为null，则使用GPush默认配置
     */
    public static void initPush(Context context, GPushConfig config) {
        GPushManager.getInstance().initPush(context, config);
    }

    /**
     * 注册推送
     *
     * @param context context，一般为applicationContext
     * @param config  注册配置，如果为null，则使用GPush默认配置
     */
    public static void registerPush(Context context, GPushConfig config) {
        // A GTouchSDKException thrown by the manager while GTouchSDKException.isDebug() is true
        // reaches the caller unchanged.
        GPushManager.getInstance().registerPush(context, config);
    }

    /**
     * unRegister请在registerPush之后任意时机
     */
    public static void unRegisterPush() {
        GPushManager.getInstance().unRegister();
    }

    public static String sdkVersion() {
        // Sent as the sdkVersion field of each push test upload.
        return "1.5.2";
    }
}
