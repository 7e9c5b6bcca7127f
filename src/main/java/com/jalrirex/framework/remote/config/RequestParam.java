package com.jalrirex.framework.remote.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrirex.MainApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;

/**
 * 应用接口的请求参数。
 * 公共参数（语言、国家、渠道、用户）放在请求体顶层；业务参数默认放在 "data" 下，
 * setHasData(false) 时业务参数直接放在顶层（社区、站内信接口）。
 */
public class RequestParam extends VpRequestParams {

    public static final String KEY_DATA = "data";

    /** 公共参数 */
    public final ConcurrentHashMap<String, Object> publicParams = new ConcurrentHashMap<>();
    /** 业务参数是否包在 data 下 */
    private boolean hasData = true;

    private static final Gson GSON = new Gson();

    public RequestParam() {
        this(false);
    }

    public RequestParam(boolean openCache) {
        setOpenCache(openCache);
        putPublic("lang", MainApplication.getLanguageCode());
        putPublic("country_code", MainApplication.getCountryCode());
        putPublic("pipeline", MainApplication.readPipeline());
        putPublic("user_id", MainApplication.getCurrentUserId());
        putPublic("ugid", MainApplication.getUgid());
        MainApplication app = MainApplication.getInstance();
        if (app != null) {
            putPublic("token", app.getUserKey());
            putPublic("version", app.getVersionName());
        }
    }

    private void putPublic(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            publicParams.put(key, value);
        }
    }

    public void putPublicParams(String key, String value) {
        if (key != null && value != null) {
            publicParams.put(key, value);
        }
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isHasData() {
        return hasData;
    }

    /** 请求体的内容：公共参数在顶层，业务参数在 data 下或顶层 */
    public Map<String, Object> buildBody() {
        Map<String, Object> body = new LinkedHashMap<>(publicParams);
        if (hasData) {
            body.put(KEY_DATA, new LinkedHashMap<>(urlParams));
        } else {
            body.putAll(urlParams);
        }
        return body;
    }

    @Override
    public String toJson() {
        return GSON.toJson(buildBody());
    }

    @Override
    public RequestBody createRequestBody() {
        return RequestBody.create(JSON, toJson());
    }
}
