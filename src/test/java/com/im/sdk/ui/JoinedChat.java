package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.im.sdk.IMSdk;
import com.im.sdk.SdkManager;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkLauncher;
import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * Base of the AI card and dialog tests: the chat screen as the deep link TO_LIVE_CHAT opens it, the
 * visitor routed to the stand-in chat server's agent, and helpers to find what a card or a dialog
 * shows. Subclasses call {@link #openJoinedChat()}.
 */
public abstract class JoinedChat {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();

    protected ChatAgent agent;
    protected ChattingActivity activity;
    private final List<ActivityController<ChattingActivity>> opened = new ArrayList<>();

    @Before
    public void setUpVisitor() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void closeChat() {
        for (ActivityController<ChattingActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        SdkManager.instance().disConnect();
        IMSdk.logout();
        // the cards' product images start Glide, a singleton bound to this test's application
        Glide.tearDown();
    }

    /** opens the chat from the deep link, picks the "Order status" route and waits for the agent */
    protected ChattingActivity openJoinedChat() throws Exception {
        agent = chat.agent();
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeepLinkLauncher.openUrl(host, "shopapp://action?actiontype=21&source=deepLink");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the deep link opened nothing", intent);
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        opened.add(controller);
        activity = controller.get();
        awaitText(activity.getWindow().getDecorView(), "Order status").performClick();
        agent.awaitJoin();
        StandInBackEnd.await(() -> IMSdk.instance().chatToken != null);
        return activity;
    }

    /** an AI card of data.json's im_ai_cards sent by the chat's AI bot */
    protected void aiSends(String formId) throws Exception {
        agent.sendCard(formId);
    }

    /** the visitor's next message that carries an AI event ({dataType event, data {eventData}}): its eventData */
    protected JSONObject awaitEvent(String text) throws Exception {
        JSONObject message = agent.awaitMessage(text);
        return eventData(message);
    }

    protected static JSONObject eventData(JSONObject message) throws Exception {
        JSONObject template = message.getJSONObject("template");
        assertEquals("event", template.getString("dataType"));
        return template.getJSONObject("data").getJSONObject("eventData");
    }

    /** waits until the chat's fragment manager holds a shown dialog with this tag */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T awaitDialog(String tag) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        StandInBackEnd.await(() -> {
            found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (found[0] == null || !found[0].isAdded()) {
                return false;
            }
            if (found[0] instanceof DialogFragment && ((DialogFragment) found[0]).getDialog() != null) {
                return ((DialogFragment) found[0]).getDialog().isShowing();
            }
            return found[0].getView() != null;
        });
        return (T) found[0];
    }

    /** waits until a view under root (laid out on a phone screen) shows the text */
    protected static View awaitText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        StandInBackEnd.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            found[0] = find(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    /** the shown TextView with this text under view, or null */
    protected static View find(View view, String text) {
        return ChatScreen.find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** the item row (a direct child of a RecyclerView) that holds the view */
    protected static View rowOf(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
