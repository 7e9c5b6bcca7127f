/*
 * Prints debug messages through the Logger library, but only when test or log mode is on. JSON
 * objects and arrays are pretty-printed and everything else is printed as plain text. Each print
 * call registers a temporary adapter with the requested tag, logs once, then clears the adapters
 * again.
 */
package com.valvato.hqpay.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * common Log tools
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "HQPay";

    /**
     * Messages longer than this are printed as plain text instead of formatted JSON.
     */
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

    /**
     * The adapter list is global, so without synchronization one thread could clear adapters while
     * another logs; clearLogAdapters also removes every adapter registered with Logger, not only
     * the one added here.
     */
    private synchronized static void print(String tag, String msg) {
        try {
            if (StringUtils.isEmpty(tag)) {
                tag = DEFAULT_TAG;
            }
            if (msg == null) {
                msg = "null";
            }

            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.methodCount(0);
            builder.methodOffset(3);
            builder.tag(tag);
            PrettyFormatStrategy strategy = builder.build();

            boolean isJson = false;
            boolean isXml = false;
            try {
                // nextValue reads only the first JSON value; text starting with { or [ marks the
                // message as JSON, and anything else is printed as plain text.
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

            Logger.addLogAdapter(new AndroidLogAdapter(strategy));

            // Example: a 5000-character JSON object exceeds MAX_LOG_LINE and goes through Logger.d
            // unformatted.
            if (!isJson && !isXml || msg.length() > MAX_LOG_LINE) {
                Logger.d(msg);
            } else {
                Logger.json(msg);
            }

            Logger.clearLogAdapters();
        } catch (Throwable tr) {
            //忽略异常
        }
    }
}
