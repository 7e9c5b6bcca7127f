/*
 * Handles a tap on a push notification. It copies the broadcast's data and extras into an intent
 * for MainActivity, records the url as pending push data, and starts the activity.
 */
package com.jalrirex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.MainApplication;
import com.jalrirex.framework.module.system.activity.MainActivity;

import common.logging.core.Logger;

public class NotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Logger.print("Deeplink>>NotificationReceiver", "app 跳转>>>>>");
        String index_url_str = "";
        Logger.print("Deeplink>>NotificationReceiver", "the app process is Alive");
        Intent launchIntent = new Intent(context, MainActivity.class);
        Uri data = intent.getData();
        launchIntent.setData(data);
        Bundle bundle = intent.getExtras();
        // Without extras, index_url_str stays empty, but push data is still flagged true with that
        // empty url.
        if (bundle != null) {
            launchIntent.putExtras(bundle);
            index_url_str = bundle.getString("url");
        }
        launchIntent.addFlags(268435456);
        MainApplication.getInstance().setPushData(true, index_url_str);
        context.startActivity(launchIntent);
    }
}
