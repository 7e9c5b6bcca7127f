/*
 * Pairs a regular expression and a type label with a message, plus a reverse flag.
 */
package com.valvato.hqpay.model;

/**
 * 文本框内容校验实体类
 */
public class ExpressionMsg {
    public String regularExpression;
    public String expressType;
    public String message;
    public boolean reverse;

    /**
     * Leaves reverse false; use the four-argument form to set it.
     */
    public ExpressionMsg(String regularExpression, String expressType, String message) {
        this.regularExpression = regularExpression;
        this.expressType = expressType;
        this.message = message;
    }

    public ExpressionMsg(String regularExpression, String expressType, String message, boolean reverse) {
        this.regularExpression = regularExpression;
        this.expressType = expressType;
        this.message = message;
        this.reverse = reverse;
    }
}
