/*
 * One installment option: an id, the number of installments, a BigDecimal rate and a noSelection
 * flag that defaults to false.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class InstallmentsBean implements Serializable {
    public String installmentId;
    public int installments;
    public BigDecimal rate;

    public boolean noSelection;
}
