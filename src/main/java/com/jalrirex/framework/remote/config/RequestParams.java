package com.jalrirex.framework.remote.config;

/**
 * 业务请求参数: 在 RequestParam 上加 putData, 业务参数放在 "data" 下
 */
public class RequestParams extends RequestParam {

    public RequestParams() {
        super();
    }

    /** 放一个业务参数 (对象会按 JSON 写入 data) */
    public void putData(String key, Object value) {
        put(key, value);
    }
}
