package com.fz.analysis.exception;

/**
 * 不支持的操作（如汇总事件没有单独的渠道与事件名）
 */
public class NotSupportedException extends RuntimeException {

    public NotSupportedException(String message) {
        super(message);
    }
}
