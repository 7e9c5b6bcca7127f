/*
 * Returns a new PayDialog for the given context on each call; nothing is cached.
 */
package com.valvato.hqpay.utils;

import android.content.Context;

import com.valvato.hqpay.manager.PayDialog;

public class HQDialog {

    public static PayDialog create(Context context) {
        return new PayDialog(context);
    }

}
