/*
 * Pairs a country name with its country code, both given to the constructor.
 */
package com.valvato.hqpay.model;

public class CountryInfo {
    public String countryName;
    public String countryCode;

    public CountryInfo(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }
}
