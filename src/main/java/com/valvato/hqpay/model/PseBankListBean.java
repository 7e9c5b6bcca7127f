/*
 * Serializable wrapper for a list of PseBankItemBean entries in pseBankResps.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

public class PseBankListBean implements Serializable {
    public List<PseBankItemBean> pseBankResps;
}
