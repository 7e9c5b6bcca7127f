/*
 * Read-only error and message strings; the class has getters only and no code in it assigns either
 * field.
 */
package com.jalrirex.bean.response.base;

public class BaseResultResponse {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
