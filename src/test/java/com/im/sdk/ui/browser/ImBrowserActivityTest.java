package com.im.sdk.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.IMSdk;
import com.im.sdk.ui.ChatScreen;
import com.im.sdk.ui.ChattingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * The in-chat browser (job 6): a link in the agent's message or a ticket card opens ImBrowserActivity (IMSdk.startBrowserView), which
 * loads the page under the page's title; a given title stays; tel: links go to the dialer; a page's file input gets
 * the photo picked (nothing when the picker is left); no URL loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImBrowserActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();

    private final ChatScreen screen = new ChatScreen();

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void tearDown() {
        screen.close();
    }

    static ImBrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(ImBrowserActivity.class, intent).setup().get();
    }

    static Intent linkIntent(String title, String url) {
        Application app = ApplicationProvider.getApplicationContext();
        ImBrowserActivity.startActivity(app, title, url);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linkInTheAgentsMessageOpensThePage() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity chatting = screen.openWithAgent(agent);
        String url = backEnd.server.baseUrl() + "im/ticket";
        agent.reply("Please <a href=\"" + url + "\">submit a ticket</a>");

        TextView message = (TextView) ChatScreen.awaitText(chatting, "Please submit a ticket");
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(message);
        Intent next = shadowOf(chatting).getNextStartedActivity();
        assertEquals(ImBrowserActivity.class.getName(), next.getComponent().getClassName());

        ImBrowserActivity page = open(next);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "Submit a ticket");
        assertEquals("Submit a ticket", page.toolbar.getTitle().toString());
    }

    @Test
    public void ticketCardOpensTheTicketPage() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity chatting = screen.openWithAgent(agent);
        agent.sendCard("submit_ticket");

        ChatScreen.awaitText(chatting, "Submit a ticket").performClick();
        Intent next = shadowOf(chatting).getNextStartedActivity();
        assertEquals(ImBrowserActivity.class.getName(), next.getComponent().getClassName());
        ImBrowserActivity page = open(next);
        assertEquals(backEnd.server.baseUrl() + "im/ticket", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void givenTitleStays() {
        ImBrowserActivity page = open(linkIntent("Help", "https://m.shop.example/help"));

        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "Other");
        assertEquals("Help", page.toolbar.getTitle().toString());
    }

    @Test
    public void phoneLinkOpensTheDialer() {
        ImBrowserActivity page = open(linkIntent("Help", "https://m.shop.example/help"));

        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:+10001112222"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+10001112222", dial.getDataString());
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://m.shop.example/a"));
    }

    @Test
    public void fileInputGetsThePickedPhotoAndNothingWhenThePickerIsLeft() {
        ImBrowserActivity page = open(linkIntent("Ticket", "https://m.shop.example/ticket"));
        Object[] chosen = {"none", "none"};
        ValueCallback<Uri[]> first = value -> chosen[0] = value;
        ValueCallback<Uri[]> second = value -> chosen[1] = value;

        assertTrue(shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, first, null));
        Intent picker = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia("/sdcard/DCIM/receipt.png", "image/png"))));
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/receipt.png")), ((Uri[]) chosen[0])[0]);

        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, second, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(chosen[1]);
    }

    @Test
    public void noUrlLoadsNothing() {
        ImBrowserActivity page = open(linkIntent("Help", ""));

        assertNull(shadowOf(page.webView).getLastLoadedUrl());
    }
}
