/*
 * Serializable card record holding the number, expiry month and year, CVV, card type and holder
 * name, all as strings.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class CardInfo implements Serializable {
    public String cardNo, month, year, cvv, cardType, cardHolder;

    /**
     * Leaves every field null.
     */
    public CardInfo() {

    }

    /**
     * Card details only; cardType and cardHolder stay null.
     */
    public CardInfo(String cardNo, String month, String year, String cvv) {
        this.cardNo = cardNo;
        this.month = month;
        this.year = year;
        this.cvv = cvv;
    }

    public CardInfo(String cardNo, String month, String year, String cvv, String cardType, String cardHolder) {
        this.cardNo = cardNo;
        this.month = month;
        this.year = year;
        this.cvv = cvv;
        this.cardType = cardType;
        this.cardHolder = cardHolder;
    }

    /**
     * Type and holder only; number, expiry and CVV stay null.
     */
    public CardInfo(String cardType, String cardHolder) {
        this.cardType = cardType;
        this.cardHolder = cardHolder;
    }

}
