/*
 * Turns an incoming push payload Bundle into a posted system notification. showMessageNotification
 * reads body, title, url, sound and image_type, and builds the tap Intent, whose target is chosen
 * by isAppInForeground. It wraps that Intent in a PendingIntent, hands it to postNotification,
 * then reports a received-push tracking event. postNotification creates the channel on Oreo and
 * later, resolves the sound through Sound.fromValue, and prefers the RemoteViews layouts from
 * buildCustomNotification. When that returns null, it falls back to a built-in big picture or big
 * text style. The constructor's Context is used inside postNotification for the package name and
 * ringtone, alongside the Context passed as an argument.
 */
package com.jalrirex.receivers;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.util.PlatformVersion;
import com.jalrirex.R;
import com.jalrirex.framework.event.CommunityMessageRefreshEvent;
import com.jalrirex.framework.module.system.activity.SplashActivity;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.AppInfoUtil;
import com.jalrirex.util.DimenUtils;
import com.jalrirex.util.LogUtil;
import com.jalrirex.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NotificationManager {

    public String logTag = NotificationManager.class.getSimpleName();
    public Context context;

    public NotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the bundle has no non-empty body. Every exception thrown while building or
     * posting is caught and printed, so a bad payload never reaches the caller. image_type
     * defaults to "1" and is passed on unchanged.
     */
    public void showMessageNotification(Bundle bundle, Bitmap bitmap) {
        String message = bundle.getString("body");
        String title = bundle.getString("title");
        LogUtil.debug(logTag, "LockFireBaseMessage>>>Message Notification Body: " + message);
        if (StringUtils.isNotEmpty(message)) {
            try {
                Intent intent = new Intent();
                String wap = bundle.getString("url");// 通知的跳转地址
                String sound = bundle.getString("sound");// 自定义铃声
                String imageType = bundle.getString("image_type", "1");
                if (StringUtils.isNotEmpty(wap)) {
                    intent.setData(Uri.parse(wap));
                    // A url containing actiontype=8 also posts CommunityMessageRefreshEvent so
                    // subscribers refetch the community message count; this happens before the
                    // notification is posted.
                    if (wap.contains("actiontype=8")) {
                        LogUtil.log("接收到社区类型的通知后，通知重新获取社区message总数");
                        EventBus.getDefault().post(new CommunityMessageRefreshEvent());
                    }
                }

                // The whole payload is copied into extras so the opened activity can read the same
                // keys. The target class depends on whether this process is in the foreground with
                // the screen unlocked.
                intent.putExtras(bundle);
                if (isAppInForeground(context)) {
                    intent.setClass(context, NotificationActivity.class);
                } else {
                    intent.setClass(context, SplashActivity.class);
                }

                String campaign = bundle.getString("c");
                // Builds a link-style extra from the pid and c payload values; a missing value is
                // concatenated as the text null.
                intent.putExtra("branch", "http://shopapp.example?~feature=push&~channel=" + bundle.getString("pid") + "&~campaign=" + campaign);
                intent.putExtra("branch_force_new_session", true);
                // The request code is the current time truncated to int, so each notification gets
                // its own PendingIntent. Otherwise FLAG_UPDATE_CURRENT would overwrite the extras
                // of an earlier one built from an equal Intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                postNotification(context, pendingIntent, title, message, sound, imageType, bitmap);
                // AppsFlyer 的收到推送事件（由推送打开应用时等首页展示后再上报）
                Map<String, Object> afValues = new HashMap<>();
                // pid defaults to an empty string here, unlike in the link extra above.
                afValues.put("af_component_id", bundle.getString("pid", ""));
                AfTracker.getInstance().trackEvent(context, context.getString(R.string.afEvent_RECEIVED_PUSH), afValues);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void postNotification(Context context, PendingIntent pendingIntent,
                                       CharSequence title, CharSequence content,
                                       String sound, String imageType, Bitmap bitmap) {
        // Get an instance of the NotificationManager service
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        String default_notification_channel_id = "com.jalrirex.channel_id";
        // On Oreo and later the channel is created with the same id on every call. Its own sound
        // is cleared, so the sound is played separately below instead of by the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = AppInfoUtil.getChannelName(context);
            LogUtil.debug(logTag, "LockFireBaseMessage>>>channel: " + channel);
            NotificationChannel notificationChannel = new NotificationChannel(
                    default_notification_channel_id,
                    channel,
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channel);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(android.app.NotificationManager.IMPORTANCE_HIGH);

            // create a channel if the SDK is greater than or equal to oreo.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, default_notification_channel_id)
                .setSmallIcon(R.mipmap.ic_notify)//应用图标
                .setContentTitle(title)//标题
                .setContentText(content)//内容
                .setColor(Color.parseColor("#2D2D2D"))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setChannelId(default_notification_channel_id)
                .setVibrate(new long[]{0, 500, 1000})
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // fromValue falls back to DEFAULT for unrecognised input. A sound whose name is empty
        // resolves to the system notification ringtone; any other resolves to a raw resource URI
        // in this package, e.g. "calypso.mp3" gives .../raw/calypso.
        Sound defaultSound = Sound.fromValue(sound);
        Uri notificationSound = null;
        if (TextUtils.isEmpty(defaultSound.name)) {
            notificationSound = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        } else {
            notificationSound = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + defaultSound.name);
        }

        // Because the channel has no sound, Oreo and later play the ringtone directly, and a
        // failure only prints a stack trace before the notification still posts. Earlier versions
        // put a named sound on the builder, and use the system defaults for sound, vibration and
        // lights when no named sound matched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Ringtone r = RingtoneManager.getRingtone(this.context, notificationSound);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (defaultSound.compareTo(Sound.DEFAULT) != 0) {
                builder.setSound(notificationSound);
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            }
        }

        // A null result means the API level is below 21. Then a bitmap gives a big picture style
        // with the large icon hidden when expanded, and no bitmap gives big text.
        Notification notification = buildCustomNotification(context, builder, title, content, bitmap);
        if (null == notification) {
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
            } else {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(content));
            }
            notification = builder.build();
        }
        // The id is the when time truncated to int, so notifications posted in different
        // milliseconds don't replace each other.
        notificationManager.notify((int) notification.when, notification);
    }

    /**
     * 系统通知是否开启
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断app是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        // A missing keyguard service or a locked screen counts as background, so the tap then
        // opens SplashActivity.
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager == null || mKeyguardManager.isKeyguardLocked()) {
            // keyguard unavailable or the device is locked
            return false;
        }
        if (!PlatformVersion.isAtLeastLollipop()) {
            SystemClock.sleep(10);
        }
        // Foreground means the running process list has an entry with this process's pid and
        // IMPORTANCE_FOREGROUND. A null, empty or unmatched list gives false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            if (processInfos != null && processInfos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (processInfo != null && processInfo.pid == android.os.Process.myPid() && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // hooray! the app is forground.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a payload sound value to a raw resource name, with DEFAULT standing for the system
     * notification sound.
     */
    public enum Sound {
        CALYPSO("calypso"),
        BLACK("noir"),
        SUSPENSE("suspense"),
        TYPEWRITERS("typewriters"),
        MAYBE("maybe"),
        NEWS_FLASH("news_flash"),
        SKYLINE("skyline"),
        DEFAULT("");

        public final String name;

        Sound(String name) {
            this.name = name;
        }

        /**
         * Drops everything from the first dot when that dot is not the first character. It then
         * matches case-insensitively on either the resource name or the constant name, so
         * "noir.wav" and "black" both give BLACK. Null, empty or unmatched input gives DEFAULT.
         */
        public static Sound fromValue(String value) {
            if (StringUtils.isNotEmpty(value)) {
                int index = value.indexOf(".");
                if (index > 0) {
                    value = value.substring(0, index);
                }

                for (Sound sound : values()) {
                    if (value.equalsIgnoreCase(sound.name) || value.equalsIgnoreCase(sound.name())) {
                        return sound;
                    }
                }
            }
            return DEFAULT;
        }
    }

    /**
     * On API 21 and later, builds the notification from custom RemoteViews; otherwise returns null
     * so the caller applies a standard style. title and content go into both the collapsed and
     * expanded layouts. A bitmap fills right_icon in the collapsed layout and big_picture in the
     * expanded one.
     */
    public Notification buildCustomNotification(Context context, NotificationCompat.Builder builder, CharSequence title, CharSequence content, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 21) {
            int bigImageWidth = bitmap == null ? 1 : bitmap.getWidth();
            int bigImageHeight = bitmap == null ? 1 : bitmap.getHeight();
            // Uses integer math: a 300x200 bitmap gives 200*3/2 = 300, and 300 is not greater than
            // that, so isBigPicture is true; a 400x200 bitmap exceeds it, so it is false. A null
            // bitmap counts as 1x1, but the text layout is chosen anyway.
            boolean isBigPicture = bigImageWidth == bigImageHeight || !(bigImageWidth > (bigImageHeight * 3 / 2));
            RemoteViews smallRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_small_template);
            smallRemoteViews.setTextViewText(R.id.title, title);
            smallRemoteViews.setTextViewText(R.id.big_text, content);

            // No bitmap selects the text layout. Otherwise isBigPicture picks
            // notification_rigth_bit_picture_template, and an image wider than 1.5 times its
            // height picks notification_big_picture_template.
            int rightIconRes = R.layout.notification_bit_text_template;
            if (bitmap != null)
                rightIconRes = isBigPicture ? R.layout.notification_rigth_bit_picture_template : R.layout.notification_big_picture_template;
            RemoteViews bigRemoteViews = new RemoteViews(context.getPackageName(), rightIconRes);
            if (bitmap != null) {
                smallRemoteViews.setImageViewBitmap(R.id.right_icon, bitmap);
                bigRemoteViews.setImageViewBitmap(R.id.big_picture, bitmap);
            }
            bigRemoteViews.setTextViewText(R.id.big_text, content);
            bigRemoteViews.setTextViewText(R.id.title, title);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            // API 24 and later hands both custom views to the builder under the decorated style.
            // API 21 to 23 pads the container by 16dp (8dp top and bottom when collapsed) and
            // assigns the expanded view directly on the built Notification.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(smallRemoteViews);
                builder.setCustomBigContentView(bigRemoteViews);
                return builder.build();
            } else {
                int normalPadding = DimenUtils.dpToPx(context, 16);
                bigRemoteViews.setViewPadding(R.id.container, normalPadding, normalPadding, normalPadding, normalPadding);
                smallRemoteViews.setViewPadding(R.id.container, normalPadding, normalPadding / 2, normalPadding, normalPadding / 2);
                builder.setContent(smallRemoteViews);
                Notification notification = builder.build();
                notification.bigContentView = bigRemoteViews;
                return notification;
            }
        }
        return null;
    }

}
