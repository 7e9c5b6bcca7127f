/*
 * Turns request and response text into a JSON log record and posts it in the background to a
 * collector URL taken from IMSdk settings. logHttp builds the socket URL with the access token as
 * a query parameter, turns params and response into strings with placeholder text for null, and
 * hands them to logSocket. logSocket assembles the header and body text and calls postLog, which
 * fills the JSON record and enqueues a POST on the shared OkHttpClient. ResponseCallback only logs
 * the outcome. logHttp and logSocket do nothing unless IMSdk.logEnabled is set, but postLog does
 * not check that flag.
 */
package com.im.sdk;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.im.sdk.log.LogUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetWorkLogHelper {
    public final OkHttpClient httpClient;
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Holder class: its static field is created when Inner is first loaded, which happens on the
     * first call to instance().
     */
    public static class Inner {
        public static NetWorkLogHelper instance = new NetWorkLogHelper();

    }

    public static NetWorkLogHelper instance() {
        return Inner.instance;
    }

    public NetWorkLogHelper() {
        httpClient = new OkHttpClient();
    }

    public void logHttp(String request, Object params, Object response) {
        if (IMSdk.logEnabled) {
            logSocket(IMSdk.getSocketUrl() + "?accessToken=" + IMSdk.accessToken, request, (params != null ? params.toString() : "Request is Null."), (response != null ? response.toString() : "Response is Null."));
        }
    }

    public void logSocket(String url, String socketId, String params, String result) {
        if (IMSdk.logEnabled) {
            StringBuilder requestHeaderBuilder = new StringBuilder();
            requestHeaderBuilder
                    .append("Socket ID:").append(socketId).append('\n')
                    .append("Socket请求地址：").append('\n').append(url).append("\n")
                    .append("请求参数:").append("\n");
            // The body starts as a copy of the header text and then gets the params appended; the
            // header itself is passed on as null, so the header text is sent only inside the body.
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
        //日志收集地址由设置给出（从不使用写死的地址）
        String baseUrl = IMSdk.getLogcatUrl();
        try {
            String tag = IMSdk.getLogcatTag();
            // TextUtils.isEmpty also treats null as empty, so an unset tag falls back to the
            // device model.
            String logTag = TextUtils.isEmpty(tag) ? Build.MODEL : tag;
            // Uses the default locale and time zone, to second precision.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // A null builder is appended as the text "null". For a tag of "X", the body reads "X:
            // Socket ID:…" followed directly by the escaped result.
            String body = logTag + ": " + new StringBuilder().append(requestBody).append(responseBody);
            JSONObject bodyBuilder = new JSONObject();
            bodyBuilder.put("body", body);
            bodyBuilder.put("timestamp", time);
            // org.json removes the key when the value is null, so entries coming from logSocket
            // carry neither header key.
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
            // logSocket always passes 0 here.
            bodyBuilder.put("feeTime", responseTimestamp);
            LogUtil.d("NetLoggingInterceptor>>>" + bodyBuilder);
            RequestBody postBody = RequestBody.create(jsonMediaType, bodyBuilder.toString());
            Request.Builder builder = new Request.Builder();
            builder.url(baseUrl);
            builder.post(postBody);
            Request request2 = builder.build();
            // The call runs on an OkHttp worker thread, so postLog returns before the upload
            // finishes.
            httpClient.newCall(request2).enqueue(new ResponseCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ResponseCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.d("NetLoggingInterceptor>>>error:" + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            LogUtil.d("NetLoggingInterceptor>>>log:" + response.toString());
            // Closing the response releases its connection, because the body is never read.
            response.close();
        }
    }
}
