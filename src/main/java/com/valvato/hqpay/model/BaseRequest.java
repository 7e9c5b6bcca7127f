/*
 * Pairs an int code with a message string, both given to its only constructor.
 */
package com.valvato.hqpay.model;

public class BaseRequest {
    public int code;
    public String message;

    public BaseRequest(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
