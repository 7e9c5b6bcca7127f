/*
 * Wraps one payment URL that other code reads through getPayUrl; no method in this class assigns
 * it.
 */
package com.jalrirex.framework.bean.order;

@SuppressWarnings("unused")
public class CredentialUrlBean {
    private String pay_url;

    public String getPayUrl() {
        return pay_url;
    }
}
