/*
 * Builds request parameters with a set of public parameters (cookie, app key and an optional plan
 * code) kept apart from the ordinary ones. createRequestBody reshapes everything so that data
 * entries sit under "params", with the public entries beside them. createFileRequestBody merges
 * the public entries in directly instead. Both hand the result to the superclass.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.MainApplication;

import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.CookieUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BtsRequestParam extends VpRequestParams{

    /**
     * ConcurrentHashMap rejects null keys and values, so a null passed into either map throws
     * NullPointerException.
     */
    public final ConcurrentHashMap<String, String> publicParams = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();

    public BtsRequestParam() {
        publicParams.put("cookie", CookieUtils.getCookie(MainApplication.getAppContext()));
        publicParams.put("appkey", "ZF");
    }

    public BtsRequestParam(String planCode) {
        this();

        publicParams.put("plancode", planCode);
    }

    public final void removeNullParams() {
        for (String key : urlParams.keySet()) {
            Object value = urlParams.get(key);
            if (value == null) {
                urlParams.remove(key);
            }
        }
    }

    /**
     * The number is stored as text, so 2 becomes "2.0".
     */
    public void put(String key, double value) {
        if (key != null) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public void putPublicParams(String key, String value) {
        if (key != null) {
            publicParams.put(key, value);
        }
    }

    @Override
    public MultipartBody createFileRequestBody() {
        urlParams.putAll(publicParams);
        return super.createFileRequestBody();
    }

    @Override
    public RequestBody createRequestBody() {
        removeNullParams();
        SizeTipUtils.copyParams(urlParams, data);
        HashMap<String, ConcurrentHashMap<String, Object>> dataParams = new HashMap<>();
        if (data.size() > 0) {
            dataParams.put("params", data);
        }
        // urlParams is emptied and refilled, which changes this object's state; afterwards it
        // holds only the optional "params" entry and the public entries.
        urlParams.clear();
        urlParams.putAll(dataParams);
        urlParams.putAll(publicParams);
        return super.createRequestBody();
    }
}
