package com.valvato.hqpay.utils;

import g.n.f.a;

public class HostUtils {

    public static final String VERSION = "v1/";
    public static final String API_DOMAIN  = "api/";

    public static String getHost(){
        return a.r();
    }

    public static String getPointHost(){
        return getHost()+API_DOMAIN+VERSION+"web/info";
    }

    public static String getPoint2Host(){
        return getHost()+API_DOMAIN+VERSION+"toCashier";
    }
}
