package com.im.sdk.bean;

/**
 * @Description 错误码说明
 */

public class ErrorBean {

    /**
     * message : Please check: accesstoken may be wrong, curSessionId is empty or queueId is error!
     * code : 403
     */
    public String msg;
    /**
     * Either msg or message may carry the text; HttpResponse.getError reads msg first.
     */
    public String message;
    public int code;

    public ErrorBean(){
    }

    @Override
    public String toString() {
        return "ErrorBean{" +
                "msg='" + msg + '\'' +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
