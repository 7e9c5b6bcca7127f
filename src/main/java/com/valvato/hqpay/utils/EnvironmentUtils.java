/*
 * Process-wide static switches for test mode, logging and Google Pay testing, plus a user-agent
 * string.
 */
package com.valvato.hqpay.utils;

public class EnvironmentUtils {
    public static boolean IS_TEST = false;
    public static boolean IS_LOG = false;
    public static boolean IS_GOOGLEPAY_TEST = false;
    //打印请求详情
    public static final boolean PRINT_HEADER = false;
    public static String USER_AGENT = "";
}
