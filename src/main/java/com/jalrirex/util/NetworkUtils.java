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

    // issue 14 / 14Y: 直播间用到的（不带 Context，用应用的 Context）

    /** 当前是否联网 */
    public static boolean isConnected() {
        return isAvailable(com.jalrirex.MainApplication.getInstance(), false);
    }

    /** 当前是否连着 Wi-Fi（直播间用移动网络播放前先提示） */
    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) com.jalrirex.MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
