/*
 * Cart-operation result with an error code, a message, per-goods error entries, a session id and a
 * RadioMsg.
 */
package com.jalrirex.bean.response.cart;

import com.jalrirex.bean.product.detail.RadioMsg;

import java.util.List;

public class OperateResponse {
    public int error;
    public String msg;
    public List<ErrorInfo> errorsInfo;
    public String sess_id;
    public RadioMsg radio_msg;

    /**
     * Leaves error at 0 and every reference field null.
     */
    public OperateResponse(){

    }

    /**
     * Sets only error and msg; errorsInfo, sess_id and radio_msg stay null.
     */
    public OperateResponse(int error, String msg) {
        this.error = error;
        this.msg = msg;
    }

    public static class ErrorInfo {
        public String goods_id;
        public String msg;
    }
}
