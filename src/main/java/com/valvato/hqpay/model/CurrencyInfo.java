/*
 * Serializable currency snapshot: code, sign, sign position, rate, precision and pay-currency
 * amount, all set by the one constructor.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrencyInfo implements Serializable {

    /**
     * Argument order is code, sign, position, rate, exponent, amount, which differs from the field
     * declaration order below, so callers must follow the parameters.
     */
    public CurrencyInfo(String currencyCode, String sign, int currencyPosition, BigDecimal currencyRate, int exponent, BigDecimal payCurrencyAmount) {
        this.currencyCode = currencyCode;
        this.sign = sign;
        this.currencyPosition = currencyPosition;
        this.currencyRate = currencyRate;
        this.exponent = exponent;
        this.payCurrencyAmount = payCurrencyAmount;
    }

    public String currencyCode, sign;
    public int currencyPosition, exponent;
    public BigDecimal payCurrencyAmount, currencyRate;

}
