package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.db.DBManager;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.deeplink.DeepLinkLauncher;
import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * The chat screen (ChattingActivity) as the deep link TO_LIVE_CHAT opens it, against the stand-in chat server:
 * a chat with an agent kept in the SDK's tables and ended from the menu, a reply on two lines, the offline banner, sending a photo, and a
 * closed site (15A's ChatSdkTest has the notification while the chat is closed, the refused token, the dropped socket
 * and the empty message).
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<ChattingActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
        // the site's information is fetched once a run of the app: each test starts without it
        IMSdk.instance().setWebSiteBean(null);
        IMSdk.websiteClosed = false;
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
        IMSdk.websiteClosed = false;
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChatWithAnAgentIsKeptAndShownAgainWhenTheScreenOpensAgain() throws Exception {
        ChatAgent agent = chat.agent();
        ActivityController<ChattingActivity> first = open();
        ChattingActivity activity = first.get();
        connect(activity, agent);
        awaitText(activity, "You are now chatting with Anna");

        send(activity, "Where is my parcel?");
        JSONObject sent = agent.awaitMessage("Where is my parcel?");
        assertNotNull(awaitText(activity, "Where is my parcel?"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());

        agent.typing(true);
        StandInBackEnd.await(() -> activity.getString(R.string.im_tips_agent_typing).equals(String.valueOf(activity.toolbar.getSubtitle())));
        agent.reply("It left our warehouse today.");
        awaitText(activity, "It left our warehouse today.");
        assertNull(activity.toolbar.getSubtitle());
        JSONObject receipt = agent.awaitReceipt();
        assertEquals("receive", receipt.getString("type"));
        // while the chat is open its messages are not notified
        assertEquals(0, shadowOf(notifications()).size());

        // both messages are in the SDK's tables under the session
        Context context = ApplicationProvider.getApplicationContext();
        StandInBackEnd.await(() -> messagesOfSession(context).containsAll(java.util.Arrays.asList(
                "Where is my parcel?", "It left our warehouse today.")));
        assertEquals(sent.getString("_id"), DBManager.queryMessageBySessionId(context, IMSdk.sessionId, IMSdk.visitorEmail)
                .stream().filter(m -> "Where is my parcel?".equals(m.message)).findFirst().get().messageId);

        // the user leaves the screen and comes back: the chat is shown again from the tables
        first.pause().stop().destroy();
        ChattingActivity again = open().get();
        awaitText(again, "Where is my parcel?");
        awaitText(again, "It left our warehouse today.");

        // the menu ends the chat after the user confirms
        assertTrue(shadowOf(again).clickMenuItem(R.id.im_menu_end_chat));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("End this chat?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("abandon", agent.awaitLeft().getString("reason"));
        awaitText(again, "The chat has ended.");
        assertNull(IMSdk.instance().chatToken);
        assertTrue(IMSdk.sessionEnded);
        // a new chat can be started from the route question shown again
        StandInBackEnd.await(() -> findAll(again.getWindow().getDecorView(), "Order status").size() == 2);
    }

    @Test
    public void anAgentsReplyOnTwoLinesIsShownOnTwoLines() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = open().get();
        connect(activity, agent);
        agent.reply("Line one\nLine two");
        // the line break is kept: not "Line one Line two"
        assertNotNull(awaitText(activity, "Line one\nLine two"));
    }

    @Test
    public void theOfflineBannerShowsWhileTheNetworkIsDownAndNoChatStarts() throws Exception {
        ChattingActivity activity = open().get();
        awaitText(activity, "Order status");
        View banner = activity.findViewById(R.id.tv_network_status);
        assertEquals(View.GONE, banner.getVisibility());

        setNetwork(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getString(R.string.im_network_unavailable), ((TextView) banner).getText().toString());
        // no chat is started while off line
        awaitText(activity, "Order status").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(chat.session());
        assertNull(IMSdk.instance().chatToken);

        setNetwork(true);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aPhotoFromThePickerIsUploadedAndSent() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = open().get();
        connect(activity, agent);

        activity.findViewById(R.id.btn_more_function).performClick();
        RecyclerView functions = activity.findViewById(R.id.rv_functions);
        assertEquals(View.VISIBLE, functions.getVisibility());
        awaitText(activity, activity.getString(R.string.im_function_photo));
        ((View) awaitText(activity, activity.getString(R.string.im_function_photo)).getParent()).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        File photo = photo(new File(folder.getRoot(), "DCIM/parcel.jpg"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/jpeg"))));

        JSONObject sent = agent.awaitMessage(m -> m.optString("message").startsWith("[FJ:"));
        String fileId = sent.getString("message").replaceAll("^\\[FJ:(.*)]$", "$1");
        assertTrue(!fileId.isEmpty());
        // the file was checked, then uploaded whole to the stand-in's file server
        JsonObject upload = chat.hub().uploadById(fileId);
        assertNotNull(upload);
        assertTrue(upload.get("uploaded").getAsBoolean());
        assertTrue(upload.get("received").getAsLong() > 0);
        assertEquals(1, sent.getJSONArray("Attachement").length());
        assertEquals(fileId, sent.getJSONArray("Attachement").getJSONObject(0).getString("id"));
        // the photo is shown in the visitor's message
        StandInBackEnd.await(() -> {
            layout(activity);
            View picture = activity.findViewById(R.id.iv_pic);
            return picture != null && picture.isShown();
        });
    }

    @Test
    public void aClosedSiteSaysSoAndTakesNoRoute() throws Exception {
        backEnd.server.store().put("im_init_website", JsonParser.parseString("{\"isClosed\": true}"));
        ChattingActivity activity = open().get();
        awaitText(activity, "Our service is closed now");
        assertTrue(IMSdk.websiteClosed);

        awaitText(activity, "Order status").performClick();
        ShadowLooper.idleMainLooper();
        TimeUnit.MILLISECONDS.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(chat.session());
        assertNull(IMSdk.instance().chatToken);
    }

    /** the chat screen as the app opens it: the deep link that AddressManager opens */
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

    /** picks the first route of the route question: the visitor gets a token and is given to the agent */
    private static void connect(ChattingActivity activity, ChatAgent agent) throws Exception {
        awaitText(activity, "Order status").performClick();
        JSONObject join = agent.awaitJoin();
        assertEquals("Order status", join.getString("question"));
        StandInBackEnd.await(() -> IMSdk.instance().chatToken != null && SdkManager.instance().connected());
        StandInBackEnd.await(() -> "Anna".contentEquals(String.valueOf(activity.toolbar.getTitle()))
                || activity.getString(R.string.im_tips_connect_us).contentEquals(String.valueOf(activity.toolbar.getTitle())));
    }

    private static void send(ChattingActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<String> messagesOfSession(Context context) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : DBManager.queryMessageBySessionId(context, IMSdk.sessionId, IMSdk.visitorEmail)) {
            texts.add(message.message);
        }
        return texts;
    }

    /** the device goes off line or back on line, as the system tells the app */
    private static void setNetwork(boolean connected) {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** a small photo, as the device's camera would leave it */
    private static File photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** waits until a view showing the text is on the screen */
    private static View awaitText(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        StandInBackEnd.await(() -> {
            layout(activity);
            List<View> views = findAll(activity.getWindow().getDecorView(), text);
            found[0] = views.isEmpty() ? null : views.get(0);
            return found[0] != null;
        });
        return found[0];
    }

    private static List<View> findAll(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), text));
            }
        }
        return found;
    }
}
