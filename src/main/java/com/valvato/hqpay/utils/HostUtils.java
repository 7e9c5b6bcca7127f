/*
 * Builds endpoint URLs by adding "api/v1/" and a path to the base URL from UrlUtils, e.g. base +
 * "api/v1/toCashier". No separator is added, so the base must end with "/".
 */
package com.valvato.hqpay.utils;

public class HostUtils {

    public static final String VERSION = "v1/";
    public static final String API_DOMAIN  = "api/";

    public static String getHost(){
        return UrlUtils.getBaseUrl();
    }

    public static String getPointHost(){
        return getHost()+API_DOMAIN+VERSION+"web/info";
    }

    public static String getPoint2Host(){
        return getHost()+API_DOMAIN+VERSION+"toCashier";
    }
}
