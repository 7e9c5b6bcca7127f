package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkLauncher;
import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * The chat screen as the deep link TO_LIVE_CHAT opens it, against the stand-in chat server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();

    private final List<ActivityController<ChattingActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void tearDown() {
        for (ActivityController<ChattingActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        SdkManager.instance().disConnect();
        IMSdk.logout();
    }

    @Test
    public void smoke() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = open();
        View choice = awaitText(activity, "Order status");
        choice.performClick();
        JSONObject join = agent.awaitJoin();
        System.out.println("join " + join);
        StandInBackEnd.await(() -> IMSdk.instance().chatToken != null);
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("Hello");
        activity.findViewById(R.id.tv_send).performClick();
        agent.awaitMessage("Hello");
        agent.reply("Hi Tess, how can I help?");
        awaitText(activity, "Hi Tess, how can I help?");
    }

    /** the chat screen as the app opens it: the deep link that AddressManager opens */
    private ChattingActivity open() {
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeepLinkLauncher.openUrl(host, "shopapp://action?actiontype=21&source=deepLink");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the deep link opened nothing", intent);
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** waits until a view showing the text is on the screen */
    private static View awaitText(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        StandInBackEnd.await(() -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            found[0] = find(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
