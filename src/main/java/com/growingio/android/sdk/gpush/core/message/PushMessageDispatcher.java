/*
 * Routes an incoming push message either to a notification-click handler or to a broadcast for the
 * app. A message whose type is 3 counts as a tapped notification: its action type picks one of
 * four handlers (launch the app, send a broadcast, open a named Activity, or view a URI), and then
 * a click event is tracked. Every other message type is wrapped in an Intent with the message as
 * the "OriginalPushMessage" extra and sent as a broadcast, tied to the app's own package name. All
 * methods are static and keep no state between calls.
 */
package com.growingio.android.sdk.gpush.core.message;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gpush.core.utils.SystemUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏消息的分发管理器
 */
public final class PushMessageDispatcher {
    private static final String TAG = "PushMessageDispatcher";

    private static final String EVENT_PUSH_MESSAGE_CLICKED = "gio_push_message_clicked";

    private static final String EVENT_PARAM_NAME = "gio_push_message_name";
    private static final String EVENT_PARAM_TITLE = "gio_push_message_title";
    private static final String EVENT_PARAM_BRAND = "gio_push_device_brand";
    private static final String EVENT_PARAM_CHANNEL = "gio_push_channel";

    /**
     * 消息的分发
     */
    public static void dispatch(Context context, OriginalPushMessage message) {
        if (message.getMessageType() == 3) {//通知栏消息的点击
            onNotificationMessageClicked(context, message);
        } else {//透传消息统一通过广播回调给用户
            // Both pass-through messages and the custom action (see customAction) use this same
            // action string and extra key, so one app receiver sees both kinds.
            Intent intent = new Intent("com.growingio.push.intent.action.MESSAGE");
            intent.putExtra("OriginalPushMessage", message);
            SystemUtil.sendBroadcast(context, intent, context.getPackageName());
        }
    }

    /**
     * 通知栏消息的点击的处理
     *
     * 需要考虑操作类型和跳转目标
     */
    private static void onNotificationMessageClicked(Context context, OriginalPushMessage message) {
        // An action type outside 1 to 4 opens nothing, but the click event below is still tracked.
        switch (message.getActionType()) {
            case 1:
                openApp(context, message);
                break;
            case 4:
                customAction(context, message);
                break;
            case 3:
                openInternalPage(context, message);
                break;
            case 2:
                String uri = message.getActionTarget();
                // An empty or null target skips navigation only; the click event is still posted.
                if (!TextUtils.isEmpty(uri)) {
                    openUri(context, uri);
                }
                break;
        }
        // Runs after the handler returns normally, so the click is tracked even when no page could
        // be opened.
        postNotificationMessageClickedEvent(message);
    }

    /**
     * 自定义操作，通过广播回调给用户
     */
    private static void customAction(Context context, OriginalPushMessage message) {
        Intent intent = new Intent("com.growingio.push.intent.action.MESSAGE");
        intent.putExtra("OriginalPushMessage", message);
        SystemUtil.sendBroadcast(context, intent, context.getPackageName());
    }

    /**
     * 收到的通知栏消息启动应用本身
     */
    private static void openApp(Context context, OriginalPushMessage message) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher Activity; the method then returns quietly and
        // starts nothing.
        if (launchIntent == null) {
            return;
        }

        Map<String, String> extra = message.getExtra();
        // Each extra key/value pair is copied into the launch Intent as a String extra, so the
        // app's launch Activity can read the push payload.
        for (String key : extra.keySet()) {
            launchIntent.putExtra(key, extra.get(key));
        }
        // NEW_TASK is required because the context may not be an Activity, and starting an
        // Activity from any other context without it throws.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * 打开内部指定的Activity
     */
    private static void openInternalPage(Context context, OriginalPushMessage message) {
        String className = message.getActionTarget();
        if (TextUtils.isEmpty(className)) {
            return;
        }
        try {
            // The target must be a fully qualified class name that this app's class loader can
            // resolve.
            Class clazz = Class.forName(className);
            // Passes for any subclass of Activity, not just Activity itself; any other class is
            // logged and nothing is started.
            if (Activity.class.isAssignableFrom(clazz)) {
                Intent intent = new Intent(context, clazz);
                Map<String, String> extra = message.getExtra();
                for (String key : extra.keySet()) {
                    intent.putExtra(key, extra.get(key));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Logger.e(TAG, className + " is not valid Activity Class!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过Web或者DeepLink启动应用
     */
    private static void openUri(Context context, String uri) {
        // The string may be a web URL or a deep link; ACTION_VIEW lets the system choose the app
        // that handles it.
        Uri u = Uri.parse(uri);

        Intent intent = new Intent(Intent.ACTION_VIEW, u);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Builds the properties of the click event and sends them at once via trackImmediately. The
     * message name is preferred; the title is used only when the name is empty.
     */
    private static void postNotificationMessageClickedEvent(OriginalPushMessage message) {
        JSONObject customProperty = new JSONObject();
        try {
            if (!TextUtils.isEmpty(message.getMessageName())) {
                customProperty.put(EVENT_PARAM_NAME, message.getMessageName());
            } else {
                customProperty.put(EVENT_PARAM_TITLE, message.getTitle());
            }
            String brand = Build.BRAND;
            // A null Build.BRAND is recorded as "UNKNOWN", so the brand key is always present.
            customProperty.put(EVENT_PARAM_BRAND, brand == null ? "UNKNOWN" : brand);
            customProperty.put(EVENT_PARAM_CHANNEL, message.getPushChannel().getChannelName());
            Map<String, String> collectedData = message.getCollectedData();
            // Collected data is added last, so a key equal to one of the fixed property names
            // replaces it: a collected "gio_push_channel" value overrides the channel name written
            // above.
            for (String key : collectedData.keySet()) {
                customProperty.put(key, collectedData.get(key));
            }
        } catch (JSONException e) {
            Logger.e(TAG, e);
            // On a JSON error the event is dropped rather than sent with partial properties.
            return;
        }
        BuryServiceManager.getInstance().getService().trackImmediately(EVENT_PUSH_MESSAGE_CLICKED, customProperty, null);
    }
}
