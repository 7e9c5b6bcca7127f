/*
 * Carries only the error code and message of a cart request, with no payload.
 */
package com.jalrirex.framework.bean.cart;

public class CartErrorBean {
    public int error;// 请求返回的错误码
    public String msg;// 错误信息
}
