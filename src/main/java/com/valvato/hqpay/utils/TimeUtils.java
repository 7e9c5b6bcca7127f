/*
 * Holds timeout constants of 30 each and formats milliseconds as seconds with two decimals, e.g.
 * 1234 becomes "1.23" in the default locale.
 */
package com.valvato.hqpay.utils;

import java.text.DecimalFormat;

public class TimeUtils {
    public static final String TAG = "TimeUtils";
    public static final int CONNECT_TIME_OUT = 30;
    public static final int READ_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 30;

    public static String millisecToSec(long time){
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format((float)time/1000);
    }
}
