package com.valvato.hqpay.config;

import com.valvato.hqpay.model.OrderInfoBean;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 收银台的付款币种: 取自收银台订单信息 (toCashier 的 orderInfo), 供 RateUtils 换算与格式化价格
 */
public class CurrencyConfig {

    private static String currencyCode = "USD";
    private static BigDecimal exchangeRate = BigDecimal.ONE;
    private static int currencyScale = 2;
    private static int currencyPosition = 0;
    private static String thousandsSeparator = ",";
    private static String decimalSeparator = ".";

    /** 用收银台订单的币种、汇率、精度、符号位置与千分位/小数符号 */
    public static void setCurrency(OrderInfoBean info) {
        if (info == null) {
            return;
        }
        if (info.currencyCode != null && info.currencyCode.length() > 0) {
            currencyCode = info.currencyCode;
        }
        if (info.currencyRate != null) {
            exchangeRate = info.currencyRate;
        }
        currencyScale = info.exponent;
        currencyPosition = info.currencyPosition;
        if (info.thousandSign != null) {
            thousandsSeparator = info.thousandSign;
        }
        if (info.decimalSign != null && info.decimalSign.length() > 0) {
            decimalSeparator = info.decimalSign;
        }
    }

    public static String getCurrencyCode() {
        return currencyCode;
    }

    /** 相对美元的汇率 */
    public static BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    /** 小数位数 */
    public static int getCurrencyScale() {
        return currencyScale;
    }

    /** 0 符号在前, 其他在后 */
    public static int getCurrencyPosition() {
        return currencyPosition;
    }

    public static String getCurrencySymbol() {
        try {
            return java.util.Currency.getInstance(currencyCode).getSymbol(Locale.US);
        } catch (Exception e) {
            return currencyCode;
        }
    }

    public static String getThousandsSeparator() {
        return thousandsSeparator;
    }

    public static String getDecimalSeparator() {
        return decimalSeparator;
    }
}
