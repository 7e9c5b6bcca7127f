package com.jalrirex.framework.remote.config;

import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数容器：收集参数、请求头与上传文件，生成 Retrofit 调用发送的请求体。
 * 普通请求体为 JSON（参数表序列化）；文件请求体为 multipart 表单。
 */
public class VpRequestParams {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FILE = MediaType.parse("application/octet-stream");

    /** 请求参数 */
    public final ConcurrentHashMap<String, Object> urlParams = new ConcurrentHashMap<>();
    /** 上传文件 */
    public final ConcurrentHashMap<String, File> fileParams = new ConcurrentHashMap<>();
    /** 请求头 */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /** 是否缓存该请求的结果 */
    private boolean openCache;

    private static final Gson GSON = new Gson();

    public void put(String key, String value) {
        // ConcurrentHashMap 不接受 null，空值不作为参数
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        if (key != null) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    public void put(String key, long value) {
        if (key != null) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    public void put(String key, boolean value) {
        if (key != null) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    public Object get(String key) {
        return key == null ? null : urlParams.get(key);
    }

    public void remove(String key) {
        if (key != null) {
            urlParams.remove(key);
        }
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public boolean isOpenCache() {
        return openCache;
    }

    /** 以参数表生成的 JSON 文本 */
    public String toJson() {
        return GSON.toJson(urlParams);
    }

    /** JSON 请求体 */
    public RequestBody createRequestBody() {
        return RequestBody.create(JSON, toJson());
    }

    /** multipart 请求体：普通参数作为表单字段，文件作为文件字段 */
    public MultipartBody createFileRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            Object value = entry.getValue();
            builder.addFormDataPart(entry.getKey(),
                    value instanceof String ? (String) value : GSON.toJson(value));
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE, file));
        }
        if (urlParams.isEmpty() && fileParams.isEmpty()) {
            // multipart 至少需要一个部分
            builder.addFormDataPart("", "");
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return toJson();
    }

    // region 单次请求的超时设置（毫秒，0 表示用客户端默认值）
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private long writeTimeoutMillis;

    public void connectTimeoutMillis(long millis) {
        connectTimeoutMillis = Math.max(0, millis);
    }

    public void readTimeoutMillis(long millis) {
        readTimeoutMillis = Math.max(0, millis);
    }

    public void writeTimeoutMillis(long millis) {
        writeTimeoutMillis = Math.max(0, millis);
    }

    public long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public long getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public long getWriteTimeoutMillis() {
        return writeTimeoutMillis;
    }
    // endregion
}
