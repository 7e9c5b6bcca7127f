/*
 * Base for channel registers that stores the id, key and secret passed to authentication in public
 * fields for subclasses to use.
 */
package com.growingio.android.sdk.gpush.core.register;

public abstract class BasePushRegister implements IPushRegister {

    public String mAppId;
    public String mAppKey;
    public String mAppSecret;

    @Override
    public void authentication(String appId, String appKey, String appSecret) {
        this.mAppId = appId;
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
    }

}
