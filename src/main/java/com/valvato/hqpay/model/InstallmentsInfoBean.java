/*
 * Serializable wrapper around a list of InstallmentsBean options.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

public class InstallmentsInfoBean implements Serializable {
    public List<InstallmentsBean> installmentsList;
}
