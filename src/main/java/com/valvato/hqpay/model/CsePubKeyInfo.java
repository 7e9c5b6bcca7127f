/*
 * Serializable holder of two strings, a CSE id and a CSE key.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class CsePubKeyInfo implements Serializable {
    public String adyenCseId;
    public String adyenCseKey;
}
