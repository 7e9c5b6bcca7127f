package com.jalrirex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.jalrirex.R;

/**
 * 网络状态工具。
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** 当前是否有可用网络；没有且 showToast 为 true 时提示用户 */
    public static boolean isAvailable(Context context, boolean showToast) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        if (!available && showToast) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        return available;
    }
}
