/*
 * Stores and reads strings in one private preferences file named "HQPayPrefsFile"; a null context
 * makes reads return the given default and makes writes do nothing.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

	public static String getString2(Context context, String key, String defaultValue){
		SharedPreferences sharePre;
		if(context == null){
			return defaultValue;
		}else{
			sharePre = context.getSharedPreferences("HQPayPrefsFile", Context.MODE_PRIVATE);
		}
		return sharePre.getString(key, defaultValue);
	}
	
	public static void putString(Context context, String key, String value) {
		SharedPreferences sharePre;
		if(context == null){
			return;
		}else{
			sharePre = context.getSharedPreferences("HQPayPrefsFile", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor et = sharePre.edit();
		et.putString(key, value);
		// commit writes to disk before returning, on the calling thread.
		et.commit();
	}
}
