package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.sdk.IMSdk;
import com.im.sdk.SdkManager;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.deeplink.DeepLinkLauncher;
import server.ChatAgent;
import server.StandInBackEnd;

/**
 * The chat screen as the deep link TO_LIVE_CHAT opens it, for 15D's tests: open it, pick the route so the agent
 * joins, find what it shows; close it after the test.
 */
public final class ChatScreen {
    private final List<ActivityController<ChattingActivity>> opened = new ArrayList<>();

    /** opens the chat as the app does (the deep link that AddressManager opens) */
    public ChattingActivity open() {
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeepLinkLauncher.openUrl(host, "shopapp://action?actiontype=21&source=deepLink");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the deep link opened nothing", intent);
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** opens the chat and picks the first route; returns once the agent has the visitor and the token is there */
    public ChattingActivity openWithAgent(ChatAgent agent) throws InterruptedException {
        ChattingActivity activity = open();
        awaitText(activity, "Order status").performClick();
        agent.awaitJoin();
        StandInBackEnd.await(() -> IMSdk.instance().chatToken != null);
        return activity;
    }

    public void close() {
        for (ActivityController<ChattingActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        SdkManager.instance().disConnect();
        IMSdk.logout();
    }

    /** lays the screen out (1080 x 1920) */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** waits until a shown view passes the check */
    public static View await(Activity activity, Predicate<View> check) throws InterruptedException {
        View[] found = new View[1];
        StandInBackEnd.await(() -> {
            layout(activity);
            found[0] = find(activity.getWindow().getDecorView(), check);
            return found[0] != null;
        });
        return found[0];
    }

    /** waits until a shown text view shows the text */
    public static View awaitText(Activity activity, String text) throws InterruptedException {
        return await(activity, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    public static View find(View view, Predicate<View> check) {
        if (!view.isShown()) {
            return null;
        }
        if (check.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), check);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
