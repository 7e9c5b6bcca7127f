/*
 * Serializable payment response: code and message, a partialPaid value, the per-currency amounts
 * in payChannelCurrencyDtoList, a redirect URL, wallet paid amount and validation count, an SDK
 * channel code and authentication data in authResp. Public fields come with getters and setters,
 * and toString renders the whole tree, including each currency entry and the AuthInfo.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayInfoBean implements Serializable {

    public int code;
    public String message;

    public int partialPaid;

    public List<PayChannelCurrencyInfoDto> payChannelCurrencyDtoList;
    public String redirectUrl;
    /**
     * Declared Object, so its runtime type is whatever was stored; callers must check it before
     * casting.
     */
    public Object walletPaidAmount;
    public int walletValidateCount;

    /**
     * Public with no accessor, unlike the fields above it.
     */
    public String channelCodeSdk;
    public AuthInfo authResp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The Object return type boxes the int field into an Integer, while setPartialPaid takes an
     * int, so callers cast the result back to Integer.
     */
    public Object getPartialPaid() {
        return partialPaid;
    }

    public void setPartialPaid(int partialPaid) {
        this.partialPaid = partialPaid;
    }

    /**
     * Returns the List typed as Object, so callers cast it to List<PayChannelCurrencyInfoDto>; it
     * is null when never set.
     */
    public Object getPayChannelCurrencyDtoList() {
        return payChannelCurrencyDtoList;
    }

    public void setPayChannelCurrencyDtoList(List<PayChannelCurrencyInfoDto> payChannelCurrencyDtoList) {
        this.payChannelCurrencyDtoList = payChannelCurrencyDtoList;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Object getWalletPaidAmount() {
        return walletPaidAmount;
    }

    public void setWalletPaidAmount(Object walletPaidAmount) {
        this.walletPaidAmount = walletPaidAmount;
    }

    /**
     * Boxes the int the same way as getPartialPaid.
     */
    public Object getWalletValidateCount() {
        return walletValidateCount;
    }

    public void setWalletValidateCount(int walletValidateCount) {
        this.walletValidateCount = walletValidateCount;
    }

    /**
     * Static nested entry for one currency, with the same fields as Currency but isDefaultCurrency
     * as the default flag.
     */
    public static class PayChannelCurrencyInfoDto {

        public String currencyCode;
        public BigDecimal currencyRate;
        public int exponent;
        public String currencySign;
        public int currencyPosition;
        public int isDefaultCurrency;
        public BigDecimal payCurrencyAmount;
        public String thousandSign;
        public String decimalSign;

        @Override
        public String toString() {
            return "PayChannelCurrencyInfoDto{" +
                    "currencyCode='" + currencyCode + '\'' +
                    ", currencyRate=" + currencyRate +
                    ", exponent=" + exponent +
                    ", currencySign='" + currencySign + '\'' +
                    ", currencyPosition=" + currencyPosition +
                    ", isDefaultCurrency=" + isDefaultCurrency +
                    ", payCurrencyAmount=" + payCurrencyAmount +
                    ", thousandSign='" + thousandSign + '\'' +
                    ", decimalSign='" + decimalSign + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PayInfoBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", partialPaid=" + partialPaid +
                ", payChannelCurrencyDtoList=" + payChannelCurrencyDtoList +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", walletPaidAmount=" + walletPaidAmount +
                ", walletValidateCount=" + walletValidateCount +
                ", channelCodeSdk='" + channelCodeSdk + '\'' +
                ", authResp=" + authResp +
                '}';
    }
}
