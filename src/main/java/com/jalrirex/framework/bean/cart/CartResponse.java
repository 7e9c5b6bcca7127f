/*
 * Wraps a cart request result: a CartData payload plus an error code and message, each read back
 * through a plain getter.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.BaseBean;

public class CartResponse extends BaseBean {
    public CartData data;// 数据
    public int error;// 请求返回的错误码
    public String msg;// 错误信息

    public CartData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
