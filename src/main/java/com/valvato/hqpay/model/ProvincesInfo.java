/*
 * Pairs a province name with its province code, both given to the constructor.
 */
package com.valvato.hqpay.model;

public class ProvincesInfo {
    public String provinceName;
    public String provinceCode;

    public ProvincesInfo(String provinceName, String provinceCode) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
    }
}
