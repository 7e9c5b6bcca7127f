/*
 * Formats a price counted in thousandths with two decimals, so 12340 becomes "12.34".
 */
package com.valvato.hqpay.utils;

import java.text.DecimalFormat;

public class PriceFormatter {

	public static String formatPrice(long price) {
		double showPrice = price / 1000.0;
		DecimalFormat df = new DecimalFormat("0.00");
		String format = df.format(showPrice);
		return format;
	}
}
