package com.jalrirex.framework.remote;

import com.google.gson.annotations.SerializedName;

/**
 * 应用接口的统一返回：{"statusCode":200,"msg":"...","result":{...}}，statusCode 为 200 时成功
 */
public class ApiResult<T> {
    public static final int CODE_SUCCESS = 200;

    @SerializedName(value = "statusCode", alternate = {"status", "code"})
    public int statusCode = -1;
    @SerializedName(value = "msg", alternate = {"message"})
    public String msg;
    @SerializedName(value = "result", alternate = {"data"})
    public T result;

    public ApiResult() {
    }

    public ApiResult(int statusCode, String msg, T result) {
        this.statusCode = statusCode;
        this.msg = msg;
        this.result = result;
    }

    public boolean isSuccess() {
        return statusCode == CODE_SUCCESS;
    }

    /** 提示接口返回的错误信息 */
    public void showErrorMessage(android.content.Context context) {
        if (context != null && msg != null && !msg.isEmpty()) {
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** 成功且（要求时）带有结果 */
    public boolean isSuccess(boolean requireResult) {
        return isSuccess() && (!requireResult || result != null);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ApiResult{statusCode=" + statusCode + ", msg='" + msg + "', result=" + result + '}';
    }
}
