/*
 * Single, process-wide entry point for HTTP requests that forwards every IHttpProcess call to a
 * swappable backend, an OkHttpProcess by default. Callers go through getInstance; createProcesser
 * replaces the backend for all later calls. Each request goes to whichever processor the field
 * holds at that moment, so a replacement should be installed before requests are sent. The helper
 * itself adds no logic: parameters, headers and callbacks pass through unchanged.
 */
package com.im.sdk.http;

import java.util.Map;

public final class HttpProcessHelper implements IHttpProcess {

    /**
     * Backend all requests go to; created along with the singleton.
     */
    private IHttpProcess processor = new OkHttpProcess();

    private HttpProcessHelper() {
    }

    /**
     * Stores the argument as is, so passing null makes every later request throw
     * NullPointerException.
     */
    public static void createProcesser(IHttpProcess httpProcesser) {
        getInstance().processor = httpProcesser;
    }

    @Override
    public void get(String url, Map<String, Object> params, IHttpCallback callback) {
        processor.get(url, params, callback);
    }

    @Override
    public void get(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
        processor.get(url, params, headers, callback);
    }

    /**
     * Every overload forwards to the same-named method on the current backend with the same
     * arguments; how sync differs from async is decided by the backend.
     */
    @Override
    public void getSync(String url, Map<String, Object> params, IHttpCallback callback) {
        processor.getSync(url, params, callback);
    }

    @Override
    public void getSync(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
        processor.getSync(url, params, headers, callback);
    }

    @Override
    public void post(String url, String contentType, Object jsonObject, Map<String, String> headers,
        IHttpCallback callback) {
        processor.post(url, contentType, jsonObject, headers, callback);
    }

    @Override
    public void post(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        processor.post(url, contentType, params, callback);
    }

    @Override
    public void post(String url, String contentType, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback) {
        processor.post(url, contentType, params, headers, callback);
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        processor.postSync(url, contentType, params, callback);
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback) {
        processor.postSync(url, contentType, params, headers, callback);
    }

    @Override
    public void uploadFile(String url, String filePath, Map<String, Object> params, IHttpCallback callback) {
        processor.uploadFile(url, filePath, params, callback);
    }

    @Override
    public void uploadFile(String url, String filePath, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback) {
        processor.uploadFile(url, filePath, params, headers, callback);
    }

    /**
     * The instance is built when Internal is first loaded, which the JVM does once, on the first
     * call here.
     */
    public static HttpProcessHelper getInstance() {
        return Internal.instance;
    }

    /**
     * Holder class that keeps the singleton from being created until getInstance runs.
     */
    public static class Internal {

        public static HttpProcessHelper instance = new HttpProcessHelper();

        private Internal() {
        }
    }
}
