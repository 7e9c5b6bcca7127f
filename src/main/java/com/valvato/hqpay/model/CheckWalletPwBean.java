/*
 * Holds one int, errorCount, from a wallet password check.
 */
package com.valvato.hqpay.model;

public class CheckWalletPwBean {
    public int errorCount;
}
