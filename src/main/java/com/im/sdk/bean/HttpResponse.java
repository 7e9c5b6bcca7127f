/*
 * Generic envelope pairing a success flag and a data type string with a payload of type T and an
 * optional ErrorBean.
 */
package com.im.sdk.bean;

import com.im.sdk.utils.ImUtils;

public class HttpResponse<T> {
    public boolean success;
    public String dataType;
    public T data;
    public ErrorBean error;

    /**
     * Prefers error.msg and falls back to error.message when msg is empty; with no error object it
     * returns null.
     */
    public String getError(){
        if (error != null){
            String msgStr = error.msg;
            if (ImUtils.isEmpty(msgStr)){
                msgStr = error.message;
            }
            return msgStr;
        }
        return null;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "success=" + success +
                ", data=" + data +
                ", error=" + error +
                '}';
    }
}
