package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.im.sdk.ui.ChatScreen.awaitText;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.db.DBManager;
import com.im.sdk.ui.ChattingActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkLauncher;
import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;
import server.chat.ChatHub;

/**
 * The chat SDK's core as the chat screen uses it (opened by the deep link TO_LIVE_CHAT), against the
 * stand-in chat server: a new message while the chat is closed posts a notification (job 7), then the
 * SDK's error paths: a refused token, a dropped socket, an empty message, a cursor closed while another is open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkTest {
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
        IMSdk.logEnabled = false;
        IMSdk.release();
    }

    @Test
    public void aNewMessageWhileTheChatIsClosedPostsANotification() throws Exception {
        ChatAgent agent = chat.agent();
        ActivityController<ChattingActivity> controller = open();
        startChat(controller.get(), agent);
        controller.pause().stop().destroy();

        agent.reply("Your parcel left the warehouse");

        Context context = controller.get().getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StandInBackEnd.await(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(agent.agentName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your parcel left the warehouse", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChattingActivity.class.getName(), target.getComponent().getClassName());

        // the notification opens the chat: it is cleared and the message is shown from the SDK's table
        ActivityController<ChattingActivity> reopened = Robolectric.buildActivity(ChattingActivity.class, target).setup();
        opened.add(reopened);
        assertEquals(0, shadowOf(manager).size());
        awaitText(reopened.get(), "Your parcel left the warehouse");
    }

    @Test
    public void aRefusedTokenShowsTheFailureAndStartsNoChat() throws Exception {
        chat.refuseTokens(true);
        ChattingActivity activity = open().get();

        awaitText(activity, "Order status").performClick();

        String failure = activity.getString(R.string.im_tips_failure);
        StandInBackEnd.await(() -> failure.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(IMSdk.sessionEnded);
        assertNull(IMSdk.instance().chatToken);
        assertFalse(SdkManager.instance().connected());
        assertTrue(chat.hub().sessions().isEmpty());
        // nothing can be sent without a chat
        activity.<EditText>findViewById(R.id.et_input).setText("Hello?");
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals(activity.getString(R.string.im_no_connect_send), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDroppedSocketFailsTheSendUntilItReconnects() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = open().get();
        startChat(activity, agent);

        agent.dropVisitor(true);
        StandInBackEnd.await(() -> !SdkManager.instance().connected());
        send(activity, "Are you there?");

        // kept in the SDK's table as not sent; the agent never got it
        StandInBackEnd.await(() -> {
            ChatMessage row = find("Are you there?");
            return row != null && row.sendType == MessagesBean.SEND_TYPE_FAILURE;
        });
        assertTrue(chat.session().messages.stream().noneMatch(m -> m.toString().contains("Are you there?")));

        agent.allowVisitor();
        StandInBackEnd.await(() -> SdkManager.instance().connected());
        send(activity, "Back again");
        agent.awaitMessage("Back again");
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = open().get();
        startChat(activity, agent);
        int before = chat.session().messages.size();

        send(activity, "");

        assertEquals(IMSdk.instance().imSdkConfig.input_empty, ShadowToast.getTextOfLatestToast());
        // with the SDK's network log on, the sent message's log goes to the stand-in's collector (never a fixed host)
        IMSdk.logEnabled = true;
        send(activity, "Hello");
        agent.awaitMessage("Hello");
        assertEquals(before + 1, chat.session().messages.size());
        StandInBackEnd.await(() -> chat.hub().logs().stream().anyMatch(log -> log.toString().contains("Hello")));
    }

    @Test
    public void closingOneCursorLeavesTheOtherReadable() {
        Context context = ApplicationProvider.getApplicationContext();
        Cursor messages = context.getContentResolver().query(ChatMessage.CONTENT_URI, ChatMessage.getColumns(), null, null, null);
        // as DBManager.queryMessage reads each message's attachments while its message cursor is open
        DBManager.queryAttachment(context, "m1");
        assertEquals(0, messages.getCount());
        messages.close();
    }

    /** the chat screen as the app opens it: the deep link TO_LIVE_CHAT */
    private ActivityController<ChattingActivity> open() {
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeepLinkLauncher.openUrl(host, "shopapp://action?actiontype=21&source=deepLink");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the deep link opened nothing", intent);
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** picks the route, gets the visitor token and the agent */
    private void startChat(ChattingActivity activity, ChatAgent agent) throws Exception {
        awaitText(activity, "Order status").performClick();
        JSONObject join = agent.awaitJoin();
        assertEquals("tess@example.com", join.getString("email"));
        StandInBackEnd.await(() -> IMSdk.instance().chatToken != null && SdkManager.instance().connected()
                && agent.agentName.equals(IMSdk.agentName));
    }

    private static void send(ChattingActivity activity, String text) {
        activity.<EditText>findViewById(R.id.et_input).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    private ChatMessage find(String text) {
        for (ChatMessage row : DBManager.queryMessage(IMSdk.appContext, null, null, null)) {
            if (text.equals(row.message)) {
                return row;
            }
        }
        return null;
    }
}
