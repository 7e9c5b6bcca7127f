/*
 * Turns raw price strings into display amounts for the configured currency. getCurrencyPriceNoName
 * applies the exchange rate and CLP rounding. formatCurrencyCommaPoint applies the currency's
 * thousands and decimal separators. getCurrencyPrice and addCurrency then put the symbol before or
 * after the number. Every method reads code, scale, symbol, position and separators from
 * CurrencyConfig on each call, so that config must be set before formatting. The installment
 * methods add interest to a total, split it per installment and build "Nx<amount>(<total>)" labels
 * from these helpers.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.InstallmentsBean;

import com.valvato.hqpay.config.CurrencyConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class RateUtils {
    /**
     * Exact, case-sensitive currency codes that isNeedSpaceInCurrency matches against.
     */
    public static final String[] currencyNeedSpace = new String[]{"RUB","TRY","JPY","SAR","CLP","CZK","AED","BGN","HRK","KRW","MAD","RON","ILS","UAH"};
    // 不带货币符号的换算后价格；出错时返回传入的价格
    public static String getCurrencyPriceNoName(String price, int scale1) {
        // Zero, negative or empty prices are converted as "0.00". A comma decimal separator is
        // accepted, so "12,5" is read as 12.5.
        String newprice = "0.00";
        try {
            if (!TextUtils.isEmpty(price)) {
                String trimmedPrice = price.replace(",", ".").trim();
                Double dd = Double.valueOf(trimmedPrice);
                if (!(dd <= 0.0)) {
                    newprice = trimmedPrice;
                }
            } else {
                price = "0.00";
            }
            // Receives the cleaned value, the exchange rate and the currency scale. If parsing
            // threw above, this step is skipped and the original input is returned.
            price = ArithUtils.mul(newprice, CurrencyConfig.getExchangeRate(), CurrencyConfig.getCurrencyScale(), scale1);
            //处理智利货币特例：取整到十位
            if("CLP".equalsIgnoreCase(CurrencyConfig.getCurrencyCode())){
                // Negating before Math.round makes halves round down: 125 gives -12.5, which
                // rounds to -12, so the result is 120. 126 gives -12.6, which rounds to -13, so
                // the result is 130.
                double d = - Double.valueOf(price) / 10;
                d = Math.round(d);
                d = Math.abs(d);
                long learPrice = (long) (d * 10);
                price = String.valueOf(learPrice);
            }

        } catch (Exception e) {
            // Errors are only logged, and the caller gets whatever price held at the failure
            // point, such as the unparsed input.
            e.printStackTrace();
        }
        return price;
    }
    // 带货币符号的换算后价格
    public static String getCurrencyPrice(Object objprice) {
        return getCurrencyPrice(objprice,4);
    }
    public static String getCurrencyPrice(Object objprice, int scale) {
        if (objprice == null) {
            return "0.00";
        }
        // Position 0 puts the symbol directly before the number; any other value appends it after
        // a space. A null price returns a bare "0.00".
        int position = CurrencyConfig.getCurrencyPosition();
        String symbol = CurrencyConfig.getCurrencySymbol();
        String strPrice = getCurrencyPriceNoName(objprice.toString(),scale);
        strPrice = formatCurrencyCommaPoint(strPrice);
        if (position == 0) {
            symbol = symbol + strPrice;
        } else {
            symbol = strPrice + " " + symbol;
        }
        return symbol;
    }

    public static boolean isNeedSpaceInCurrency(String currency) {
        if (TextUtils.isEmpty(currency)) return false;

        return Arrays.asList(currencyNeedSpace).contains(currency);
    }
    /**
     * 逗号和点，格式化显示需要。
     */
    public static String formatCurrencyCommaPoint(String money) {
        long intPart = 0;
        String decimalPart = "";
        if (StringUtils.isEmpty(money)) {
            return money;
        }

        CurrencyConfig.getCurrencyCode();
        //获取货币千分位及小数符号
        String thousandSeparator = CurrencyConfig.getThousandsSeparator();
        String decimalSeparator = CurrencyConfig.getDecimalSeparator();

        // Only the first two dot-separated parts are used. A non-numeric integer part, like the
        // empty one in ".5", makes Long.parseLong throw to the caller.
        String[] items = money.split("\\.");
        if (items != null) {
            if (items.length >= 1) {
                intPart = Long.parseLong(items[0]);
            }
            if (items.length == 2) {
                decimalPart = items[1];
            }
        }
        LogUtils.d("========int=" + intPart);
        LogUtils.d("========decimal=" + decimalPart);


        // Groups the integer part by threes with English symbols so the comma can then be swapped.
        // For example, 1234567.89 with "." thousands and "," decimal separators becomes
        // "1.234.567,89". The decimal digits are kept as given.
        DecimalFormat format = new DecimalFormat("#,###,###", new DecimalFormatSymbols(new Locale("en")));
        String money_part1 = format.format(intPart);
        // 千分位符号替换成当前货币的千分位符号
        money_part1 = money_part1.replaceAll(",", thousandSeparator);

        StringBuilder hbuilder = new StringBuilder();
        hbuilder.append(money_part1);
        if (!StringUtils.isEmpty(decimalPart)) {
            hbuilder.append(decimalSeparator).append(decimalPart);
        }

        return hbuilder.toString();
    }
    public static String addCurrency(Object objprice) {
        if (objprice == null) {
            return "0.00";
        }
        String strPrice = objprice.toString();
        //处理智利货币特例：取整到十位
        if("CLP".equalsIgnoreCase(CurrencyConfig.getCurrencyCode())){
            // Same CLP tens rounding as getCurrencyPriceNoName, but no exchange rate is applied in
            // this method.
            double d = - Double.valueOf(strPrice) / 10;
            d = Math.round(d);
            d = Math.abs(d);
            long learPrice = (long) (d * 10);
            strPrice = String.valueOf(learPrice);
        }
        LogUtils.d("=========" + strPrice);

        BigDecimal iPrice = new BigDecimal(strPrice);
        // ROUND_UP rounds away from zero, so 12.341 at scale 2 becomes 12.35. A non-numeric string
        // throws here or at Double.valueOf.
        iPrice = iPrice.setScale(CurrencyConfig.getCurrencyScale(), BigDecimal.ROUND_UP);
        strPrice = iPrice.toString();

        strPrice = formatCurrencyCommaPoint(strPrice);


        int position = CurrencyConfig.getCurrencyPosition();
        String symbol = CurrencyConfig.getCurrencySymbol();
        if (position == 0) {
            symbol = symbol + strPrice;
        } else {
            symbol = strPrice + " " + symbol;
        }
        return symbol;
    }

    public static String getInstallmentsInfo(BigDecimal totalPrice, int installments, BigDecimal rate) {
        // The total with interest is rounded half-up at the currency scale: a total of 100 and a
        // rate of 0.05 at scale 2 give 105.00. The per-installment amount gets the symbol via
        // addCurrency, while the bracketed total is only separator-formatted.
        BigDecimal bigTotalPrice = totalPrice.add(totalPrice.multiply(rate)).setScale(CurrencyConfig.getCurrencyScale(), BigDecimal.ROUND_HALF_UP);
        String newTotalPrice = bigTotalPrice.toString();
        String singleAmount = ArithUtils.divide(newTotalPrice, installments, CurrencyConfig.getCurrencyScale());
        String formatTotalPrice = formatCurrencyCommaPoint(newTotalPrice);
        return installments + "x" + addCurrency(singleAmount) + "(" + formatTotalPrice + ")";
    }
    public static String getInstallmentsInfo4TRCC(Context context,BigDecimal totalPrice, InstallmentsBean installment) {
        int installments = installment.installments;
        boolean noSelection = installment.noSelection;
        BigDecimal interestRate = installment.rate;

        BigDecimal bigTotalPrice = totalPrice.add(totalPrice.multiply(interestRate)).setScale(CurrencyConfig.getCurrencyScale(), BigDecimal.ROUND_HALF_UP);
        String newTotalPrice = bigTotalPrice.toString();
        String singleAmount = ArithUtils.divide(newTotalPrice, installments, CurrencyConfig.getCurrencyScale());
        String formatTotalPrice = formatCurrencyCommaPoint(newTotalPrice);
        String amount = addCurrency(singleAmount);
        // A single installment gives one of two labels. With noSelection set, it is the localized
        // plain label alone. Otherwise it is the resource label followed by the amount and the
        // total. More installments use the "Nx" format of getInstallmentsInfo.
        if (installments == 1){
            if (noSelection){
                return LanguageUtil.getString(context,"soa_installments");
            }else {
                return context.getString(R.string.soa_trcc_installments) + " " + amount + "(" + formatTotalPrice + ")";
            }
        }else {
            return installments + "x" + amount + "(" + formatTotalPrice + ")";
        }
    }
}
