/*
 * Response holding a code, a message and a redirect URL.
 */
package com.valvato.hqpay.model;

public class ChallengeResult {

    public int code;
    public String message;
    public String redirectUrl;
}
