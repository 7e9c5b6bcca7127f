/*
 * Serializable wallet state: existence and password flags, full-payment flag, available and paid
 * BigDecimal amounts, and an error code and message.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <h1>钱包模型</h1>
 */
public class WalletInfo implements Serializable {
    public boolean walletFullPaid;  //是否全额支付
    public boolean isWalletExist;    //是否存在钱包
    public boolean pwdSetting;   //是否设置了支付密码
    public BigDecimal effectiveAmount;   //可用钱包余额
    public BigDecimal walletPaidAmount;  //钱包已支付金额
    public int code;   //错误码
    public String message;  //错误信息
}
