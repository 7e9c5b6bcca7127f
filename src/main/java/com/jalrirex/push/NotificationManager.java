/*
 * Turns a push payload Bundle into a displayed system notification. handleMessage reads the body,
 * title, url and sound, records the url as pending push data, and wraps the Bundle in a broadcast
 * PendingIntent aimed at NotificationReceiver. showNotification then creates the channel on API
 * 26+, picks a sound through Sound.fromValue and tries buildCustomNotification for RemoteViews
 * layouts. When that returns null, it falls back to a stock big-picture or big-text style. The
 * constructor's context supplies the package name for sounds and the receiver intent.
 */
package com.jalrirex.push;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.util.PlatformVersion;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.MainApplication;

import common.app.events.CommunityRefreshEvent;
import common.app.utils.PriceTypeUtils;
import common.base.utils.DensityUtils;
import common.base.utils.StringUtils2;
import common.logging.core.Logger;

import m.c.a.c_2;

import java.util.Iterator;
import java.util.List;

public class NotificationManager {
    public Context context;
    public String tag = NotificationManager.class.getSimpleName();

    /**
     * Maps a sound value from the payload to a bundled raw resource name. DEFAULT's empty name
     * selects the system default sound instead.
     */
    public enum Sound {
        MAYBE("maybe"),
        NEWS_FLASH("news_flash"),
        DEFAULT("");
        
        private final String name;

        Sound(String name) {
            this.name = name;
        }

        /**
         * Drops the file extension and matches case-insensitively against either the raw name or
         * the constant name. For example, "News_Flash.mp3" becomes "News_Flash" and returns
         * NEWS_FLASH. ".mp3" has its dot at index 0, so it is kept whole, matches nothing and
         * gives DEFAULT, as does an empty value.
         */
        public static Sound fromValue(String value) {
            if (!StringUtils2.isNotEmpty(value)) {
                return DEFAULT;
            }
            int indexOf = value.indexOf(".");
            String substring = indexOf > 0 ? value.substring(0, indexOf) : value;
            for (Sound sound : values()) {
                if (substring.equalsIgnoreCase(sound.name) || substring.equalsIgnoreCase(sound.name())) {
                    return sound;
                }
            }
            return DEFAULT;
        }
    }

    public NotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Records the url as pending push data on the application. It also writes isPushData into the
     * Bundle itself, which changes the caller's Bundle.
     */
    public static void openPushUrl(@NonNull Bundle data) {
        String url = data.getString("url");
        MainApplication.getInstance().setPushData(true, url);
        data.putBoolean("isPushData", true);
    }

    /**
     * Returns true only when the device is unlocked and this process's pid appears in the
     * running-process list with importance 100. A missing keyguard service, a locked screen, an
     * empty list or no matching entry all give false. Before Lollipop it first sleeps 10 ms.
     */
    public static boolean isAppInForeground(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
            if (!PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(10L);
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                    int myPid = android.os.Process.myPid();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo next = it.next();
                        if (next != null && next.pid == myPid && next.importance == 100) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null below API 21 so that the caller falls back to a stock style. Otherwise it fills
     * a collapsed and an expanded RemoteViews with the title, text and image. With no picture, the
     * size is treated as 1x1.
     */
    public Notification buildCustomNotification(Context context, NotificationCompat.Builder builder, CharSequence title, CharSequence text, Bitmap bigPicture) {
        boolean supportsCustomViews = Build.VERSION.SDK_INT >= 21;
        if (!supportsCustomViews) {
            return null;
        }
        int height = 1;
        int width = bigPicture != null ? bigPicture.getWidth() : 1;
        if (bigPicture != null) {
            height = bigPicture.getHeight();
        }
        // Images wider than 3:2 get the wide layout
        boolean isWideImage = width != height && width > (height * 3) / 2;
        int bigLayoutId = 2131559133;
        RemoteViews contentRemoteView = new RemoteViews(context.getPackageName(), 2131559138);
        contentRemoteView.setTextViewText(R.id.title, title);
        contentRemoteView.setTextViewText(2131361977, text);
        // With no picture one layout is used, a picture at most 3:2 uses another, and only a wider
        // one keeps the first id. For example, 600x300 gives 600 > 450 and counts as wide, while
        // 400x300 gives 400 > 450, which is false.
        if (bigPicture == null) {
            bigLayoutId = 2131559134;
        } else if (!isWideImage) {
            bigLayoutId = 2131559137;
        }
        RemoteViews bigRemoteView = new RemoteViews(context.getPackageName(), bigLayoutId);
        if (bigPicture != null) {
            contentRemoteView.setImageViewBitmap(R.id.right_icon, bigPicture);
            bigRemoteView.setImageViewBitmap(2131361976, bigPicture);
        }
        bigRemoteView.setTextViewText(2131361977, text);
        bigRemoteView.setTextViewText(R.id.title, title);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // From API 24 the decorated style draws the frame, so the custom views are set directly.
        // Older versions need manual 16dp padding, halved vertically on the collapsed view, and
        // the expanded view assigned to the built Notification.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setCustomContentView(contentRemoteView);
            builder.setCustomBigContentView(bigRemoteView);
            return builder.build();
        }
        int edgePadding = DensityUtils.dp2px(16);
        bigRemoteView.setViewPadding(R.id.container, edgePadding, edgePadding, edgePadding, edgePadding);
        contentRemoteView.setViewPadding(R.id.container, edgePadding, edgePadding / 2, edgePadding, edgePadding / 2);
        builder.setContent(contentRemoteView);
        Notification notification = builder.build();
        notification.bigContentView = bigRemoteView;
        return notification;
    }

    public final void showNotification(Context context, PendingIntent contentIntent, CharSequence title, CharSequence text, String sound, String imageType, Bitmap bigPicture) {
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService("notification");
        // Without the notification service nothing is posted and the call returns silently.
        if (nm == null) {
            return;
        }
        String channel = null;
        // The channel is created again on every call, with a fixed id and a name and description
        // taken from PriceTypeUtils. The channel's own sound is set to null, so on API 26+ the
        // sound is played separately below.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "com.jalrirex.channel_id";
            channel = PriceTypeUtils.getChannelName(context);
            Logger.log(this.tag, "Deeplink>>LockFireBaseMessage>>>channel: " + channel);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channel, 4);
            notificationChannel.setDescription(channel);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-16711936);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(4);
            nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.jalrirex.channel_id").setSmallIcon(2131689671).setContentTitle(title).setContentText(text).setColor(Color.parseColor("#2D2D2D")).setAutoCancel(true).setWhen(System.currentTimeMillis()).setContentIntent(contentIntent).setChannelId("com.jalrirex.channel_id").setVibrate(new long[]{0, 500, 1000}).setBadgeIconType(0).setPriority(1);
        Sound soundSign = Sound.fromValue(sound);
        Uri soundPath = null;
        if (TextUtils.isEmpty(soundSign.name)) {
            soundPath = RingtoneManager.getActualDefaultRingtoneUri(context, 2);
        } else {
            Uri soundUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + soundSign.name);
            soundPath = soundUri;
        }
        // On API 26+ the sound is played directly through Ringtone because the channel has none,
        // and failures are only printed. Older versions attach the sound to the notification, and
        // DEFAULT falls back to setDefaults(7).
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                RingtoneManager.getRingtone(this.context, soundPath).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (soundSign.compareTo(Sound.DEFAULT) != 0) {
            builder.setSound(soundPath);
        } else {
            builder.setDefaults(7);
        }
        Notification notification = buildCustomNotification(context, builder, title, text, bigPicture);
        // null means custom views were not used. A picture then serves as both the large icon and
        // the big picture; otherwise the text is shown in expanded big-text form.
        if (notification == null) {
            if (bigPicture != null) {
                builder.setLargeIcon(bigPicture).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).bigLargeIcon(null));
            } else {
                builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text));
            }
            notification = builder.build();
        }
        // The id is the post time in milliseconds cast to int, so notifications posted at
        // different times get different ids and do not replace each other.
        int notificationId = (int) notification.when;
        nm.notify(notificationId, notification);
        VdsAgent.onNotify(nm, notificationId, notification);
    }

    /**
     * A payload with an empty body shows nothing. Any exception while building or posting is
     * caught and printed, so it does not propagate to the caller.
     */
    public void handleMessage(Bundle data, Bitmap bigPicture) {
        String body = data.getString("body");
        CharSequence title = data.getString("title");
        Logger.log(this.tag, "Deeplink>>LockFireBaseMessage>>>Message Notification Body: " + body);
        if (!StringUtils2.isNotEmpty(body)) {
            return;
        }
        try {
            Intent genIntent = new Intent();
            String indexUrl = data.getString("url");
            String sound = data.getString("sound");
            String imageType = data.getString("image_type", "1");
            // A url containing actiontype=8 also passes a new CommunityRefreshEvent to c_2.d().m
            // before the notification is built.
            if (StringUtils2.isNotEmpty(indexUrl) && indexUrl.contains("actiontype=8")) {
                Logger.logMessage("接收到社区类型的通知后，通知重新获取社区message总数");
                c_2.d().m(new CommunityRefreshEvent());
            }
            openPushUrl(data);
            // The extras are copied after openPushUrl so that the isPushData flag reaches
            // NotificationReceiver.
            genIntent.putExtras(data);
            genIntent.setClass(this.context, NotificationReceiver.class);
            Context context = this.context;
            // Using the current time as the request code gives each PendingIntent a distinct
            // identity, so a later notification does not share an earlier one's extras.
            int requestCode = (int) System.currentTimeMillis();
            VdsAgent.onPendingIntentGetBroadcastBefore(context, requestCode, genIntent, 134217728);
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, genIntent, 134217728);
            VdsAgent.onPendingIntentGetBroadcastAfter(context, requestCode, genIntent, 134217728, contentIntent);
            showNotification(this.context, contentIntent, title, body, sound, imageType, bigPicture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
