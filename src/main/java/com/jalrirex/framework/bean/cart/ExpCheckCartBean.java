/*
 * Holds a message, an integer checkout_flow value and a URL.
 */
package com.jalrirex.framework.bean.cart;

public class ExpCheckCartBean {

    public String msg;
    public int checkout_flow;
    public String url;
}
