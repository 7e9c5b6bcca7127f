package com.valvato.hqpay.model;

import com.google.gson.JsonElement;

/**
 * 表单提交 (postForm) 的整体返回: {"code":0,"message":"...","data":...}
 */
public class HqPayResponse {

    public int code;
    public String message;
    public JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0 || code == 200;
    }
}
