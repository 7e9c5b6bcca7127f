package com.im.sdk.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.IMSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-chat browser (job 6): a link (IMSdk.startBrowserView) opens ImBrowserActivity, which loads the page and takes the page's title when
 * none was given; tel:/mailto: links go to their app; no URL loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImBrowserActivityTest {

    static ImBrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(ImBrowserActivity.class, intent).setup().get();
    }

    static Intent linkIntent(String title, String url) {
        Application app = ApplicationProvider.getApplicationContext();
        IMSdk.startBrowserView(app, title, url);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linkLoadsItsPageUnderThePageTitle() {
        ImBrowserActivity page = open(linkIntent(null, "https://m.shop.example/ticket/new"));

        assertEquals("https://m.shop.example/ticket/new", shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "Submit a ticket");
        assertEquals("Submit a ticket", page.toolbar.getTitle().toString());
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
    public void noUrlLoadsNothing() {
        ImBrowserActivity page = open(linkIntent("Help", ""));

        assertNull(shadowOf(page.webView).getLastLoadedUrl());
    }
}
