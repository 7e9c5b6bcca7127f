/*
 * Serializable bank entry with a code and a name.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class PseBankItemBean implements Serializable {
    public String code;
    public String name;
}
