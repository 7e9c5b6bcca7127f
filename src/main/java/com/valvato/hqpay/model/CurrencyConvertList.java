/*
 * Wraps a list of CurrencyConvert entries, each a country with its currencies.
 */
package com.valvato.hqpay.model;

import java.util.List;

public class CurrencyConvertList {
    public List<CurrencyConvert> currencyConvertList;
}
