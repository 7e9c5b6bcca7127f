/*
 * Serializable response with a code, a redirect URL and a message.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class KlarnaPayBean implements Serializable {

    public int code;
    public String redirectUrl;
    public String message;
}
