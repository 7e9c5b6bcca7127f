/*
 * Collects device, app, channel and registration details into an immutable object and renders them
 * as a JSON string. Values are set on the nested Builder, build copies them into final fields, and
 * toJsonString writes each field under a fixed key.
 */
package com.growingio.android.sdk.gpush.core.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTestInfo {
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_CHANNEL_NAME = "channelName";
    private static final String KEY_SDK_VERSION = "sdkVersion";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_REG_ID = "regId";
    private static final String KEY_AUTH_TOKEN = "authToken";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PRODUCT_ID = "productId";

    private final String mPlatform;
    private final String mBrand;
    private final String mChannelName;
    private final String mSdkVersion;
    private final String mAppVersion;
    private final String mDeviceId;
    private final String mRegId;
    private final String mAuthToken;
    private final String mUserId;
    private final String mProductId;

    /**
     * Copies each builder field once, so later setter calls on the same builder do not change an
     * instance that was already built.
     */
    private PushTestInfo(Builder builder) {
        mPlatform = builder.mPlatform;
        mBrand = builder.mBrand;
        mChannelName = builder.mChannelName;
        mSdkVersion = builder.mSdkVersion;
        mAppVersion = builder.mAppVersion;
        mDeviceId = builder.mDeviceId;
        mRegId = builder.mRegId;
        mAuthToken = builder.mAuthToken;
        mUserId = builder.mUserId;
        mProductId = builder.mProductId;
    }

    /**
     * Emits all ten keys in a flat object, e.g. {"platform":"Android","brand":"",...}. A field set
     * to null is left out, because JSONObject.put with a null value removes the key.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_PLATFORM, mPlatform);
            jsonObject.put(KEY_BRAND, mBrand);
            jsonObject.put(KEY_CHANNEL_NAME, mChannelName);
            jsonObject.put(KEY_SDK_VERSION, mSdkVersion);
            jsonObject.put(KEY_APP_VERSION, mAppVersion);
            jsonObject.put(KEY_DEVICE_ID, mDeviceId);
            jsonObject.put(KEY_REG_ID, mRegId);
            jsonObject.put(KEY_AUTH_TOKEN, mAuthToken);
            jsonObject.put(KEY_USER_ID, mUserId);
            jsonObject.put(KEY_PRODUCT_ID, mProductId);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Any JSONException yields an empty string rather than partial JSON, so callers must
            // treat "" as a failed render.
            return "";
        }
    }

    /**
     * Every field starts as an empty string except the platform, which defaults to "Android", so
     * unset values appear as "" in the JSON.
     */
    public static final class Builder {
        private String mPlatform = "Android";
        private String mBrand = "";
        private String mChannelName = "";
        private String mSdkVersion = "";
        private String mAppVersion = "";
        private String mDeviceId = "";
        private String mRegId = "";
        private String mAuthToken = "";
        private String mUserId = "";
        private String mProductId = "";

        public Builder() {
        }

        /**
         * Can be called more than once; each call creates a fresh instance from the builder's
         * current values.
         */
        public PushTestInfo build() {
            return new PushTestInfo(this);
        }

        /**
         * Each setter returns the builder for chaining and accepts any value, including null.
         */
        public Builder setAppVersion(String appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        public Builder setAuthToken(String authToken) {
            mAuthToken = authToken;
            return this;
        }

        public Builder setBrand(String brand) {
            mBrand = brand;
            return this;
        }

        public Builder setChannelName(String channelName) {
            mChannelName = channelName;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public Builder setProductId(String productId) {
            mProductId = productId;
            return this;
        }

        public Builder setRegId(String regId) {
            mRegId = regId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            mSdkVersion = sdkVersion;
            return this;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }
    }
}
