/*
 * Serializable holder for entered card data: number, expiry month and year, cvv, type, holder
 * name, cpf and a pay method. All fields are public and unvalidated. cardTypePos starts at 0.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/**
 * <h1>银行卡信息</h1>
 */
public class UserCardInfo implements Serializable {

    public String paymethod;

    public String cardNo;
    public String cardMonth;
    public String cardYear;
    public String cvv;
    public String cardType;
    public int cardTypePos = 0;
    public String cardHolder;
    public String cpf;

    /**
     * Includes number, expiry, cvv, type position and holder; omits paymethod, cardType and cpf.
     */
    @Override
    public String toString() {
        return "UserCardInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", cardMonth='" + cardMonth + '\'' +
                ", cardYear='" + cardYear + '\'' +
                ", cvv='" + cvv + '\'' +
                ", cardTypePos=" + cardTypePos +
                ", cardHolder='" + cardHolder + '\'' +
                '}';
    }
}
