package com.valvato.hqpay.model;

/**
 * 支付 SDK 接口返回的外层状态: {"code":0,"message":"...","data":...} 中的 code 与 message
 */
public class ApiResult {

    public int code;
    public String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** code 为 0 (或 200) 表示成功 */
    public boolean isSuccess() {
        return code == 0 || code == 200;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", message='" + message + "'}";
    }
}
