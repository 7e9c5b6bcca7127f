/*
 * Sends a broadcast with action "change_currency" and no extras; receivers registered for
 * ACTION_CHANGE_CURRENCY react to it.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.content.Intent;

/**
 * <h1>广播工具</h1>
 */
public class BroadcastUtils {

    public static final String ACTION_CHANGE_CURRENCY = "change_currency";

    public static void sendCurrencyBroadcast(Context activity){
        activity.sendBroadcast(new Intent(ACTION_CHANGE_CURRENCY));
    }
}
