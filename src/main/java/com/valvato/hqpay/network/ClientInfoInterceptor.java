package com.valvato.hqpay.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上客户端信息头 (应用名, 渠道, 版本, ip, token, 是否调试), 测试环境下使用
 */
public class ClientInfoInterceptor implements Interceptor {

    /** 客户端信息的提供者 */
    public interface ClientInfoProvider {
        String getToken();

        boolean isDebug();

        String getAppName();

        String getChannel();

        String getVersionName();

        String getIp();
    }

    private final ClientInfoProvider provider;

    public ClientInfoInterceptor(ClientInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (provider != null) {
            addHeader(builder, "appName", provider.getAppName());
            addHeader(builder, "channel", provider.getChannel());
            addHeader(builder, "version", provider.getVersionName());
            addHeader(builder, "ip", provider.getIp());
            addHeader(builder, "token", provider.getToken());
            addHeader(builder, "debug", provider.isDebug() ? "1" : "0");
        }
        return chain.proceed(builder.build());
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }
}
