package com.jalrirex.framework.remote;

/**
 * 与 {@link ApiResult} 同一信封格式（statusCode / msg / result），各接口沿用的另一个名字
 */
public class ApiResponse<T> extends ApiResult<T> {

    public ApiResponse() {
    }

    public ApiResponse(int statusCode, String msg, T result) {
        super(statusCode, msg, result);
    }
}
