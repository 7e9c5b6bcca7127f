package com.jalrirex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.module.system.activity.SplashActivity;
import com.jalrirex.framework.remote.model.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import server.StandInBackEnd;

/**
 * A push with a link posts a notification (the app already started once); tapping it starts the app, which opens the link. A new token is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class JalrirexFirebaseMessagingServiceTest {

    @Test
    public void pushWithLinkPostsNotificationWhoseTapOpensTheLink() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // the app was opened from the launcher before: the push starts MainActivity a second time
        Robolectric.buildActivity(MainActivity.class).setup();
        JalrirexFirebaseMessagingService service = Robolectric.buildService(JalrirexFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("url", "shopapp://action?actiontype=12");
        data.put("pid", "p1");
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Sale", "Your cart is waiting", null, null, null, null)));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        StandInBackEnd.await(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // NotificationActivity (a SplashActivity) when the app is in the foreground
        @SuppressWarnings("unchecked")
        Class<? extends SplashActivity> target = (Class<? extends SplashActivity>) Class.forName(tap.getComponent().getClassName());
        SplashActivity start = Robolectric.buildActivity(target, tap).setup().get();
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTokenIsKept() {
        Robolectric.buildService(JalrirexFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", PreferenceStore.readValue("fireBaseTokenId", ""));
    }
}
