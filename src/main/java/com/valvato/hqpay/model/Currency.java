/*
 * One currency option: code, rate, precision, sign and sign position, a default flag, the
 * pay-currency amount, and thousand and decimal separators.
 */
package com.valvato.hqpay.model;

import java.math.BigDecimal;

public class Currency {
    public String currencyCode;

    /**
     * 汇率
     */
    public BigDecimal currencyRate;

    /**
     * 精度
     */
    public int exponent;

    /**
     * 付款币种 符号
     */
    public String currencySign;
    /***
     * 币种标志位置
     */
    public int currencyPosition;

    public int isDefault;

    /**
     * 付款币金额
     */
    public BigDecimal payCurrencyAmount;

    /**
     * 千分符
     */
    public String thousandSign;

    /*
     * 小数符号
     */
    public String decimalSign;

    /**
     * Returns only currencyCode, so any text rendering of the object, such as a default list
     * adapter row, shows just the code.
     */
    @Override
    public String toString() {
        return currencyCode;
    }
}
