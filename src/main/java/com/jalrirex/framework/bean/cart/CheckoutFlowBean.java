/*
 * Holds a checkout flow result: a url, an integer flow value and a message.
 */
package com.jalrirex.framework.bean.cart;

public class CheckoutFlowBean{
    public String url;
    public int checkout_flow;
    public String msg;
}
