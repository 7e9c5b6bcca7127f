/*
 * Response with a code, message, redirect URL and an AuthInfo in authResp.
 */
package com.valvato.hqpay.model;

public class IdentifyResp {
    public int code;
    public String message;
    public String redirectUrl;
    public AuthInfo authResp;
}
