/*
 * Serializable holder of a single orderToken string.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class OrderConfig implements Serializable {
    public String orderToken;
}
