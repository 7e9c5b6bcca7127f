/*
 * Receives Firebase push messages, turns each one into a shown notification and records its
 * arrival for push statistics. onMessageReceived first returns early in the device case that
 * shouldSkipMessage describes. It then merges notification fields into the data map, copies that
 * map into a Bundle with a receiver timestamp, and loads the image URL from it as a bitmap. Both
 * the success and the error callback of that load reach onMessageReady, which shows the
 * notification through showNotification and reports ids and times from the Bundle to
 * PushStatistics. onNewToken stores a refreshed token in preferences and passes it to AppsFlyer
 * for uninstall tracking.
 */
package com.jalrirex.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalrirex.framework.remote.model.PreferenceStore;
import com.jalrirex.push.PushHandler;
import com.jalrirex.push.PushStatistics;
import com.jalrirex.receivers.NotificationManager;
import com.jalrirex.util.DebugLog;
import com.jalrirex.util.ImageLoadListener;
import com.jalrirex.util.ImageLoader;
import com.jalrirex.util.StringChecker;
import com.jalrirex.util.StringConverter;

import java.util.Map;

public class JalrirexFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Copies title, body, image, icon, sound and link from the notification payload into data only
     * where data lacks that key, so values already in data win. Null values become "", and a null
     * notification leaves data untouched.
     */
    public final void fillMissingFields(RemoteMessage.Notification notification, Map<String, String> data) {
        if (notification != null) {
            if (!data.containsKey("title")) {
                data.put("title", StringConverter.nullToEmpty(notification.getTitle()));
            }
            if (!data.containsKey("body")) {
                data.put("body", StringConverter.nullToEmpty(notification.getBody()));
            }
            if (!data.containsKey("image")) {
                Uri uri = notification.getImageUrl();
                data.put("image", uri != null ? uri.toString() : "");
            }
            if (!data.containsKey("icon")) {
                String icon = notification.getIcon();
                data.put("icon", icon == null ? "" : icon);
            }
            if (!data.containsKey("sound")) {
                String sound = notification.getSound();
                data.put("sound", sound == null ? "" : sound);
            }
            if (!data.containsKey("link")) {
                Uri uri = notification.getLink();
                data.put("link", uri != null ? uri.toString() : "");
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Checked before anything else, so a skipped message is neither shown nor counted.
        if (shouldSkipMessage()) return;
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        final Map<String, String> data = remoteMessage.getData();
        fillMissingFields(notification, data);
        final Bundle extras = new Bundle();
        if (data.size() > 0) {
            for (String key : data.keySet()) {
                extras.putString(key, data.get(key));
            }
        }
        // Stamped before the image load, so statistics get the arrival time rather than the time
        // the bitmap finished.
        extras.putLong("receiverTime", System.currentTimeMillis());
        // Empty when neither data nor the notification supplied an image.
        String readImage = extras.getString("image", "");
        ImageLoader.Builder bitmapManager = ImageLoader.with(this);
        bitmapManager.asType(Bitmap.class);
        bitmapManager.load((Object) readImage);
        // Both outcomes call onMessageReady, so a failed image load still yields a notification,
        // only with a null bitmap.
        bitmapManager.listener(new ImageLoadListener<Bitmap>() {
                @Override
                public boolean onError(Exception e) {
                    onMessageReady(null, extras);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, final int width, final int height) {
                    onMessageReady(resource, extras);
                    return true;
                }
            });
        // The load, and with it the notification, starts only here, after the listener is
        // attached.
        bitmapManager.submit();
    }

    @Override
    public void onNewToken(String s) {
        DebugLog.log("onNewToken>>>: " + s);
        DebugLog.log("RefreshedToken: " + s);

        //保存token信息
        if (StringChecker.isNotEmpty(s)) {
            PreferenceStore.putString("fireBaseTokenId", s);
        }
        // Runs even for an empty token, which is not saved to preferences.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }

    /**
     * 显示推送消息并统计推送
     */
    public void onMessageReady(Bitmap bitmap, @NonNull Bundle extras) {
        //显示推送消息
        showNotification(this, extras, bitmap);
        //统计推送
        final String cate = extras.getString("c");
        final String pid = extras.getString("pid");
        final String push_id = extras.getString("push_id");
        final String push_time = extras.getString("push_time");
        // Falls back to the current time only if receiverTime is absent; Bundles built by
        // onMessageReceived always carry it.
        long receiverTime = extras.getLong("receiverTime", System.currentTimeMillis());
        PushStatistics.getInstance().onPushReceived(receiverTime, pid, cate, push_id, push_time);
    }

    /**
     * TCL 的 Android 6.0 手机上，系统通知被禁用时不处理推送
     *
     * @return true：不显示Push以及统计
     */
    public final boolean shouldSkipMessage() {
        // True only when all three conditions hold: the brand is exactly "TCL", the API level is
        // 23, and notifications are disabled for this app.
        return "TCL".equals(Build.BRAND) && Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !NotificationManager.areNotificationsEnabled(this);
    }

    public final void showNotification(Context context, @NonNull Bundle extras, Bitmap bitmap) {
        final String cate = extras.getString("c");
        final String pid = extras.getString("pid");

        // PushHandler is told the message's pid and c values before the notification is built;
        // either may be null if the payload lacks that key.
        PushHandler.getInstance().handle(false, pid, cate);
        NotificationManager notificationManager = new NotificationManager(context);
        notificationManager.showMessageNotification(extras, bitmap);
    }
}
