package com.valvato.hqpay.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * 支付表单埋点: 首次输入, 首次校验错误, 校验错误明细 (写入日志)
 */
public class TrackingUtils {

    private static final String TAG = "HQPayTracking";

    public static void trackFirstInput(Context context, String sessionId, String cardType) {
        track("first_input", sessionId, cardType, null);
    }

    public static void trackFirstError(Context context, String sessionId, String cardType) {
        track("first_error", sessionId, cardType, null);
    }

    public static void trackValidateError(Context context, String sessionId, String channelCode, String cardType, JSONObject field) {
        track("validate_error", sessionId, cardType, field);
    }

    private static void track(String event, String sessionId, String cardType, JSONObject field) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("sessionId", sessionId);
            json.put("cardType", cardType);
            if (field != null) {
                json.put("field", field);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, json.toString());
    }
}
