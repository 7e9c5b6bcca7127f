/*
 * One country, by name and code, with its list of Currency options.
 */
package com.valvato.hqpay.model;

import java.util.List;

public class CurrencyConvert {
   public String countryName;
   public String countryCode;
   public List<Currency> currencyList;
}
