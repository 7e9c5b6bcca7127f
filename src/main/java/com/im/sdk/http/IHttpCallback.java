package com.im.sdk.http;

/**
 * Receives a request's outcome: raw response text, or the exception.
 */
public interface IHttpCallback {

    /**
     * 失败回调
     */
    void onError(final Exception e);

    /**
     * 成功回调
     */
    void onResponse(String response);
}
