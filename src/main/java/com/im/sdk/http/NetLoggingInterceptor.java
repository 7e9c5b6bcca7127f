package com.im.sdk.http;

import com.im.sdk.NetWorkLogHelper;
import com.im.sdk.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * HTTP 日志：开启时把请求与应答发给日志收集服务（NetWorkLogHelper，地址由设置给出）
 */
public class NetLoggingInterceptor implements Interceptor {
    private final boolean enabled;

    public NetLoggingInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (!enabled) {
            return response;
        }
        try {
            String requestBody = "";
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                requestBody = buffer.readUtf8();
            }
            String responseBody = response.peekBody(1024 * 1024).string();
            NetWorkLogHelper.instance().postLog(request.url().toString(),
                    new StringBuilder(request.headers().toString()), new StringBuilder(requestBody), requestBody,
                    new StringBuilder(response.headers().toString()), new StringBuilder(responseBody), responseBody,
                    System.currentTimeMillis() - start);
        } catch (Exception e) {
            LogUtil.e("NetLoggingInterceptor>>>" + e.getMessage());
        }
        return response;
    }
}
