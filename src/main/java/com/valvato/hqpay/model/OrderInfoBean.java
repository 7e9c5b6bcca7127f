/*
 * Serializable order snapshot: amounts and currency formatting, site and sign data, an account
 * bean, order and billing addresses, goods lines with price and quantity, and error fields. Static
 * nested beans hold the account, address and goods data, and toString prints a subset of the
 * fields.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderInfoBean implements Serializable {
    public boolean is3D2;
    /**
     * Starts at -1, so a value that is never set stays -1 and can be told apart from 0.
     */
    public int effectiveDuration = -1;
    public String cancelLink;
    public String currencyCode;
    public int currencyPosition;
    public BigDecimal currencyRate;
    public CybersourceAccountBean cybersourceAccount;
    public int exponent;
    public String logo;
    public String logoLink;
    /**
     * Both addresses share one type; billingAddressInfo is left out of toString.
     */
    public OrderAddressInfoBean orderAddressInfo,billingAddressInfo;
    public String parentOrderSn;

    /**
     * BigDecimal amounts, while shippingFee and the goods prices are doubles, so combining them
     * needs an explicit conversion.
     */
    public BigDecimal payAmount, payCurrencyAmount;

    public double shippingFee; // 运费
    public String sign;
    public String siteCode;
    public String sysDate;
    public String userEmail;
    public List<OrderGoodsInfoListBean> orderGoodsInfoList;
    public String thousandSign,decimalSign;
    public String errorCode,errorMessage;

    /**
     * Static nested, so it serializes without an enclosing order; it has no toString, so the
     * order's toString shows it as class name and hash.
     */
    public static class CybersourceAccountBean implements Serializable {
        public String merchantId, orgId, sessionId;
    }

    public static class OrderAddressInfoBean implements Serializable {
        public String addressLine1, addressLine2, city, countryCode, countryName, email, firstName, lastName, postalCode, state, telephone, streetNumber;

        /**
         * Sets eleven of the twelve fields; streetNumber stays null.
         */
        public OrderAddressInfoBean(String addressLine1, String addressLine2, String city, String countryCode, String countryName, String email, String firstName, String lastName, String postalCode, String state, String telephone) {
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.city = city;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.postalCode = postalCode;
            this.state = state;
            this.telephone = telephone;
        }

        /**
         * Leaves every field null.
         */
        public OrderAddressInfoBean() {
        }
    }

    /**
     * One goods line with a double unit price and an int quantity; no line total is computed here.
     */
    public static class OrderGoodsInfoListBean implements Serializable {
        public String catName, catalogue, goodsSn, title;
        public double price; // 商品单价
        public int qty; // 商品数量
    }

    @Override
    public String toString() {
        return "OrderInfoBean{" +
                "cancelLink='" + cancelLink + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyPosition=" + currencyPosition +
                ", currencyRate=" + currencyRate +
                ", cybersourceAccount=" + cybersourceAccount +
                ", exponent=" + exponent +
                ", logo='" + logo + '\'' +
                ", logoLink='" + logoLink + '\'' +
                ", orderAddressInfo=" + orderAddressInfo +
                ", parentOrderSn='" + parentOrderSn + '\'' +
                ", payAmount=" + payAmount +
                ", payCurrencyAmount=" + payCurrencyAmount +
                ", shippingFee=" + shippingFee +
                ", sign='" + sign + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", sysDate='" + sysDate + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", effectiveDuration='" + effectiveDuration + '\'' +
                ", orderGoodsInfoList=" + orderGoodsInfoList +
                '}';
    }
}
