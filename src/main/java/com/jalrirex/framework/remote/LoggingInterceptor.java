package com.jalrirex.framework.remote;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络请求日志：打印请求的方法、地址与请求体，响应的状态码、耗时与响应体（只读取副本，不影响调用方）
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HTTP";
    /** 日志中请求体、响应体的最大长度 */
    private static final long MAX_BODY = 64 * 1024;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + bodyText(request.body()));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.w(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        String body = response.body() == null ? "" : response.peekBody(MAX_BODY).string();
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }

    private static String bodyText(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        MediaType type = body.contentType();
        boolean text = type == null || "text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("x-www-form-urlencoded") || type.subtype().contains("xml");
        if (!text || body.contentLength() > MAX_BODY) {
            return " (" + body.contentLength() + "-byte body)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Charset charset = type == null ? UTF_8 : type.charset(UTF_8);
        return " " + buffer.readString(charset);
    }
}
