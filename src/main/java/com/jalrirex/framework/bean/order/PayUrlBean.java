/*
 * Holds a payment id and a pay_url string; payId can be set here, while pay_url only has a getter.
 */
package com.jalrirex.framework.bean.order;

public class PayUrlBean {
    private String payId;
    private String pay_url;


    public String getPayId() {
        return payId;
    }

    public String getPayUrl() {
        return pay_url;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
