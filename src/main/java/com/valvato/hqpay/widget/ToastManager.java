package com.valvato.hqpay.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 收银台的提示: 同一时间只显示一条 Toast
 */
public class ToastManager {

    private static ToastManager instance;
    private final Context context;
    private Toast toast;

    private ToastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToastManager(context);
        }
        return instance;
    }

    public void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
