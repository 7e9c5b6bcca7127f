package com.valvato.hqpay.utils;

import g.v.a.a;
import g.v.a.f_2;
import g.v.a.h_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * common Log tools
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "HQPay";

    private static final int MAX_LOG_LINE = 4000;


    public static void d(Object content) {
        if (isLog()) {
            print("", content == null ? null : content.toString());
        }
    }

    public static void d(String tag, Object content) {
        if (isLog()) {
            print(tag, content == null ? null : content.toString());
        }
    }

    public static boolean isLog() {
        return EnvironmentUtils.IS_TEST || EnvironmentUtils.IS_LOG;
    }

    private synchronized static void print(String tag, String msg) {
        try {
            if (StringUtils.isEmpty(tag)) {
                tag = DEFAULT_TAG;
            }
            if (msg == null) {
                msg = "null";
            }

            h_2.b_2 builder = h_2.k();
            builder.d(false);
            builder.b(0);
            builder.c(3);
            builder.e(tag);
            h_2 strategy = builder.a();

            boolean isJson = false;
            boolean isXml = false;
            try {
                Object json = new JSONTokener(msg).nextValue();
                if (json instanceof JSONObject) {
                    isJson = true;
                } else if (json instanceof JSONArray) {
                    isJson = true;
                } else {
                    isXml = false;
                }
            } catch (Exception e) {
                isJson = isXml = false;
            }

            f_2.a(new a(strategy));

            if (!isJson && !isXml || msg.length() > MAX_LOG_LINE) {
                f_2.c(msg);
            } else {
                f_2.d(msg);
            }

            f_2.b();
        } catch (Throwable tr) {
            //忽略异常
        }
    }
}
