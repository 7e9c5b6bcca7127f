package com.im.sdk.http;

import java.util.Map;

/**
 * HttpProcessHelper forwards all eleven methods unchanged to one implementation, so a replacement
 * passed to createProcesser must handle every overload, including those without headers. Every
 * method returns void, so results and failures reach the caller only through the IHttpCallback
 * passed in. The Sync variants take the same callback, and this interface does not fix which
 * thread calls it.
 */
public interface IHttpProcess {

    /**
     * GET请求
     *
     * @param url 请求的url
     * @param params 请求的参数
     * @param callback 请求的回调
     */
    void get(String url, Map<String, Object> params, IHttpCallback callback);

    /**
     * GET请求
     *
     * @param url 请求的url
     * @param params 请求的参数
     * @param callback 请求的回调
     * @param headers 请求头
     */
    void get(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback);

    /**
     * 同步GET请求
     *
     * @param url 请求的url
     * @param params 请求的参数
     * @param callback 请求的回调
     */
    void getSync(String url, Map<String, Object> params, IHttpCallback callback);

    /**
     * 同步GET请求
     *
     * @param url 请求的url
     * @param params 请求的参数
     * @param callback 请求的回调
     * @param headers 请求头
     */
    void getSync(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback);

    /**
     * POST请求
     *
     * @param url 请求的url
     * @param contentType #
     * @param jsonObject 请求的数据
     * @param headers 请求头
     * @param callback 请求的回调
     */
    void post(String url, String contentType, Object jsonObject, Map<String, String> headers, IHttpCallback callback);

    /**
     * POST异步请求
     *
     * @param url 请求的url
     * @param contentType #
     * @param params 请求的参数
     * @param callback 请求的回调
     */
    void post(String url, String contentType, Map<String, Object> params, IHttpCallback callback);

    /**
     * POST异步请求
     *
     * @param url 请求的url
     * @param contentType #
     * @param params 请求的参数
     * @param headers 请求头
     * @param callback 请求的回调
     */
    void post(String url, String contentType, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback);

    /**
     * POST同步请求
     *
     * @param url 请求的url
     * @param contentType #
     * @param params 请求的参数
     * @param callback 请求的回调
     */
    void postSync(String url, String contentType, Map<String, Object> params, IHttpCallback callback);

    /**
     * POST同步请求
     *
     * @param url 请求的url
     * @param contentType #
     * @param params 请求的参数
     * @param callback 请求的回调
     * @param headers 请求头
     */
    void postSync(String url, String contentType, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback);

    /**
     * 文件上传
     *
     * @param url 请求的URL地址
     * @param filePath 上传文件的路径
     * @param params 参数的集合
     * @param callback 上传是否成功
     */
    void uploadFile(String url, String filePath, Map<String, Object> params, IHttpCallback callback);

    /**
     * 文件上传
     *
     * @param url 请求的URL地址
     * @param filePath 上传文件的路径
     * @param params 参数的集合
     * @param headers 请求头
     * @param callback 上传是否成功
     */
    void uploadFile(String url, String filePath, Map<String, Object> params, Map<String, String> headers,
        IHttpCallback callback);
}
