package com.im.sdk;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.im.sdk.log.LogUtil;

import g.y.a.d;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import k.b0;
import k.d0;
import k.f0;
import k.g0;
import k.h0;
import k.j_2;
import k.k_2;

import org.json.JSONObject;

public class NetWorkLogHelper {
    public final d0 httpClient;
    public static final b0 jsonMediaType = b0.d("application/json; charset=utf-8");

    public static class Inner {
        public static NetWorkLogHelper instance = new NetWorkLogHelper();

    }

    public static NetWorkLogHelper instance() {
        return Inner.instance;
    }

    public NetWorkLogHelper() {
        httpClient = new d0();
    }

    public void logHttp(String request, Object params, Object response) {
        if (IMSdk.logEnabled) {
            logSocket(IMSdk.socketUrl + "?accessToken=" + IMSdk.accessToken, request, (params != null ? params.toString() : "Request is Null."), (response != null ? response.toString() : "Response is Null."));
        }
    }

    public void logSocket(String url, String socketId, String params, String result) {
        if (IMSdk.logEnabled) {
            StringBuilder requestHeaderBuilder = new StringBuilder();
            requestHeaderBuilder
                    .append("Socket ID:").append(socketId).append('\n')
                    .append("Socket请求地址：").append('\n').append(url).append("\n")
                    .append("请求参数:").append("\n");
            StringBuilder requestBodyBuilder = new StringBuilder(requestHeaderBuilder);
            postLog(url, null, requestBodyBuilder.append(params),
                    params,
                    null,
                    new StringBuilder().append(Html.escapeHtml(result)),
                    result,
                    0);
        }
    }

    // Posts the entry as JSON to the logcat collector.
    public void postLog(String request, StringBuilder requestHeader, StringBuilder requestBody, String requestTitle, StringBuilder responseHeader, StringBuilder responseBody, String responseTitle, long responseTimestamp) {
        String logIp = IMSdk.getLogcatIp();
        String baseUrl = "http://" + (TextUtils.isEmpty(logIp) ? "10.36.5.100" : logIp) + ":8090/pullLogcat";
        try {
            String tag = IMSdk.getLogcatTag();
            String logTag = TextUtils.isEmpty(tag) ? Build.MODEL : tag;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            String body = logTag + ": " + new StringBuilder().append(requestBody).append(responseBody);
            JSONObject bodyBuilder = new JSONObject();
            bodyBuilder.put("body", body);
            bodyBuilder.put("timestamp", time);
            bodyBuilder.put("requestHeader", requestHeader);
            bodyBuilder.put("responseHeader", responseHeader);
            bodyBuilder.put("level", "android-" + Build.MODEL + "-" + Build.VERSION.RELEASE + "-" + Locale.getDefault().getLanguage());
            bodyBuilder.put("appName", "ImSDK");
            bodyBuilder.put("platform", "Android-ImSDK");
            bodyBuilder.put("url", request);
            bodyBuilder.put("request", requestTitle);
            bodyBuilder.put("response", responseTitle);
            bodyBuilder.put("device", Build.MODEL + "-" + Build.VERSION.RELEASE);
            bodyBuilder.put("domain", "Android-ImSDK");
            bodyBuilder.put("version", 1.0);
            bodyBuilder.put("feeTime", responseTimestamp);
            d.g("NetLoggingInterceptor>>>" + bodyBuilder);
            g0 postBody = g0.create(jsonMediaType, bodyBuilder.toString());
            f0.a builder = new f0.a();
            builder.k(baseUrl);
            builder.h(postBody);
            f0 request2 = builder.b();
            FirebasePerfOkHttpClient.enqueue(httpClient.b(request2), new ResponseCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ResponseCallback implements k_2 {

        @Override
        public void onFailure(j_2 call, IOException e) {
            LogUtil.d("NetLoggingInterceptor>>>error:" + e.getMessage());
        }

        @Override
        public void onResponse(j_2 call, h0 response) throws IOException {
            LogUtil.d("NetLoggingInterceptor>>>log:" + response.toString());
        }
    }
}
