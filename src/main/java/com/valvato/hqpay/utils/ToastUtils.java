package com.valvato.hqpay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows long or custom-length toasts from a string resource or from text. Contexts that
 * DisplayUtils judges invalid are skipped, and any failure is printed and swallowed.
 */
public class ToastUtils {

	public static void showToastRes(Context context, int textId) {
		showToastResWithDuration(context, textId, Toast.LENGTH_LONG);
	}

	public static void showToastResWithDuration(Context context, int textId, int duration) {
		if (DisplayUtils.isContextInvalid(context))
			return;
		try {
			// Building the toast on the application context means it does not reference the
			// calling activity.
			Context applicationContext = context.getApplicationContext();
			// The toast is created with null text and then filled by setText, which takes the
			// resource id directly.
			Toast toast = Toast.makeText(applicationContext, null, duration);
			toast.setText(textId);
			toast.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void showToastText(Context context, CharSequence text) {
		showToastTextWithDuration(context, text, Toast.LENGTH_LONG);
	}

	public static void showToastTextWithDuration(Context context, CharSequence text, int duration) {
		if (DisplayUtils.isContextInvalid(context)) return;
		try {
			Context applicationContext = context.getApplicationContext();
			Toast toast = Toast.makeText(applicationContext, null, duration);
			toast.setText(text);
			toast.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
