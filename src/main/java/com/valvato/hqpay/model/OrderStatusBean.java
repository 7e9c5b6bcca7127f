/*
 * Serializable order status: parentOrderSn and siteCode, plus a code, a message and a redirect
 * URL.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
    public String parentOrderSn;
    public String siteCode;

    public int code;
    public String message;
    public String redirectUrl;
}
