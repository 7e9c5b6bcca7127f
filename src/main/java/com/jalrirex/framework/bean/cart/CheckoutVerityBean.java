/*
 * Holds only an error code and a message as public fields.
 */
package com.jalrirex.framework.bean.cart;

public class CheckoutVerityBean {

    public int error;
    public String msg;

}
