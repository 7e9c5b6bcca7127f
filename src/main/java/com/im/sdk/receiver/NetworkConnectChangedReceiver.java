/*
 * Broadcast receiver that turns connectivity-change broadcasts into calls on one observer.
 * onReceive re-queries the network type through NetworkUtil, then calls onNetDisconnected for
 * NETWORK_NO and onNetConnected with the type otherwise. Other actions are only logged. With no
 * observer set, changes are logged but reported to no one.
 */
package com.im.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.enums.NetworkType;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.NetworkUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public NetStateChangeObserver observer;

    public void setObserver(final NetStateChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to VdsAgent before any handling here.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        LogUtil.d("Lock>>>NetworkConnect>>>action:" + action);
        // The type comes from NetworkUtil at this moment, not from the intent's extras.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            final NetworkType netType = NetworkUtil.getNetworkType(context);
            LogUtil.d("Lock>>>NetworkConnect>>>isConnected:" + (netType != NetworkType.NETWORK_NO));
            if (observer != null) {
                if (netType == NetworkType.NETWORK_NO) observer.onNetDisconnected();
                else observer.onNetConnected(netType);
            }
        }
    }

    public interface NetStateChangeObserver {
        void onNetDisconnected();

        void onNetConnected(NetworkType networkType);
    }
}
