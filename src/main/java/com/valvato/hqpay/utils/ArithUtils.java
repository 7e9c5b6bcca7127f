/*
 * Decimal arithmetic helpers that convert doubles through Double.toString and strings directly
 * into BigDecimal, so add(0.1, 0.2) returns 0.3 rather than 0.30000000000000004. Results are
 * returned as double, or as String when a scale is given. String arguments must be valid decimal
 * text, or BigDecimal throws NumberFormatException.
 */
package com.valvato.hqpay.utils;

import java.math.BigDecimal;

/**
 * <h1>算术工具类</h1>
 */
public class ArithUtils {
    /**
     * double 相加
     *
     * @param v1
     * @param v2
     * @return
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the short decimal form such as "0.1", not the long binary
        // expansion that new BigDecimal(double) would keep.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Converting back with doubleValue can reintroduce binary inexactness for values a double
        // cannot hold exactly.
        return b1.add(b2).doubleValue();
    }

    public static double add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    public static double add(String v1, String v2, String v3) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal b3 = new BigDecimal(v3);
        return b1.add(b2).add(b3).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double sub(double v1, double v2, int reservedDecimal) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to reservedDecimal places. For example, sub(1.005, 0.0, 2) gives 1.01
        // because 1.005 enters as exact decimal text.
        return b1.subtract(b2).setScale(reservedDecimal, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static double sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    public static String mul(String v1, String v2, int reservedDecimal) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // A scaled BigDecimal's toString keeps trailing zeros: mul("2", "1.5", 2) returns "3.00".
        return b1.multiply(b2).setScale(reservedDecimal, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String mul(String v1, String v2, int reservedDecimal, int roundingMode) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // roundingMode is one of BigDecimal's ROUND_ int constants, such as ROUND_HALF_UP or
        // ROUND_DOWN.
        return b1.multiply(b2).setScale(reservedDecimal, roundingMode).toString();
    }

    public static String mul(String v1, BigDecimal rate, int reservedDecimal) {
        BigDecimal b1 = new BigDecimal(v1);
        return b1.multiply(rate).setScale(reservedDecimal, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String mul(String v1, BigDecimal rate, int reservedDecimal, int roundingMode) {
        BigDecimal b1 = new BigDecimal(v1);
        return b1.multiply(rate).setScale(reservedDecimal, roundingMode).toString();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    public static String divide(String v1, int v2, int reservedDecimal) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // A divisor of 1, 0 or below returns v1 unchanged and unscaled, which also avoids division
        // by zero. For example, divide("10", 0, 2) returns "10", while divide("10", 3, 2) returns
        // "3.33".
        if (v2 <= 1) {
            return b1.toString();
        }
        return b1.divide(b2, reservedDecimal, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int compare(String v1,String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "1.0" against "1.00" returns 0.
        return b1.compareTo(b2);
    }
}
