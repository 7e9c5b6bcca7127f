package com.torbetix.cse.exception;

/**
 * 客户端加密（CSE）失败。
 */
public class WPCSEException extends RuntimeException {

    public WPCSEException(String message) {
        super(message);
    }

    public WPCSEException(String message, Throwable cause) {
        super(message, cause);
    }
}
