package com.jalrirex.framework.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page as the app opens it (deep-link type HTML5 from MainActivity): the WebView loads the URL under its title,
 * app links in the page go to their screen, no URL shows the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    static BrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void html5DeepLinkLoadsItsUrlUnderItsTitle() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=5&url="
                + Uri.encode("https://m.shop.example/help/faq.html") + "&name=FAQ"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        BrowserActivity page = open(shadowOf(main).getNextStartedActivity());

        assertEquals("https://m.shop.example/help/faq.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("FAQ", ((TextView) page.findViewById(R.id.title_view)).getText().toString());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, page.multiStateView.getViewState());
    }

    @Test
    public void appLinkInThePageOpensItsScreen() {
        BrowserActivity page = open(new Intent(ApplicationProvider.getApplicationContext(), BrowserActivity.class)
                .putExtra("url", "https://m.shop.example/sale.html"));

        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "shopapp://action?actiontype=12"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://m.shop.example/a.html"));
    }

    @Test
    public void noUrlShowsTheErrorPage() {
        BrowserActivity page = open(new Intent(ApplicationProvider.getApplicationContext(), BrowserActivity.class));

        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(MultiStateView.VIEW_STATE_ERROR, page.multiStateView.getViewState());
    }
}
