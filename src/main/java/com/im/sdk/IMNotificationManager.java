package com.im.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 聊天界面关闭时收到的新消息：在通知栏提示，点击打开聊天界面；打开聊天界面时全部清除
 */
public final class IMNotificationManager {
    public static final String CHANNEL_ID = "com.jalrirex.im.channel_id";
    /** 聊天消息共用一个通知 id：新的消息替换旧的 */
    public static final int NOTIFICATION_ID = 0x1A0;

    private static final IMNotificationManager INSTANCE = new IMNotificationManager();

    private IMNotificationManager() {
    }

    public static IMNotificationManager getInstance() {
        return INSTANCE;
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示新消息通知
     *
     * @param target 点击后打开的界面
     */
    public void showNotification(Context context, CharSequence title, CharSequence text, Class<?> target) {
        Context app = context.getApplicationContext();
        NotificationManager nm = manager(app);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
        }
        Intent intent = new Intent(app, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = PendingIntent.getActivity(app, NOTIFICATION_ID, intent, flags);
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelAllNotifications(Context context) {
        NotificationManager nm = manager(context);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }
}
