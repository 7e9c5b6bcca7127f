/*
 * Lists the supported push channels, each with a display name and the names of its app id, app key
 * and app secret settings. Only Oppo fills all three names; Huawei leaves key and secret empty,
 * and Xiaomi, Meizu and Vivo leave only the secret empty.
 */
package com.growingio.android.sdk.gpush.core;

public enum PushChannel {
    XIAOMI("Xiaomi", "GPUSH_XIAOMI_APP_ID", "GPUSH_XIAOMI_APP_KEY", ""),
    HUAWEI("Huawei", "GPUSH_HUAWEI_APP_ID", "", ""),
    MEIZU("Meizu", "GPUSH_MEIZU_APP_ID", "GPUSH_MEIZU_APP_KEY", ""),
    OPPO("Oppo", "GPUSH_OPPO_APP_ID", "GPUSH_OPPO_APP_KEY", "GPUSH_OPPO_APP_SECRET"),
    VIVO("Vivo", "GPUSH_VIVO_APP_ID", "GPUSH_VIVO_APP_KEY", "");

    private final String mChannelName;
    private final String mAppIdName;
    private final String mAppKeyName;
    private final String mAppSecretName;

    PushChannel(String channelName, String appIdName, String appKeyName, String appSecretName) {
        mChannelName = channelName;
        mAppIdName = appIdName;
        mAppKeyName = appKeyName;
        mAppSecretName = appSecretName;
    }

    public String getAppIdName() {
        return mAppIdName;
    }

    public String getAppKeyName() {
        return mAppKeyName;
    }

    public String getAppSecretName() {
        return mAppSecretName;
    }

    public String getChannelName() {
        return mChannelName;
    }

    @Override
    public String toString() {
        // Returns the display name, so concatenating a constant yields, for example, "Xiaomi"
        // rather than "XIAOMI".
        return getChannelName();
    }
}
