package com.jalrirex.framework.module.browser.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.jalrirex.framework.module.order.activity.OrderActivity;
import com.jalrirex.framework.module.payment.CheckoutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInBackEnd;

/**
 * The web payment page as the checkout opens it (PaymentBrowserActivity.startFromActivity with the stand-in's pay page):
 * the WebView loads the pay URL; the page's links go through PaymentWebViewClient, which gives the caller RESULT_OK
 * only for an order that the test marked paid, else RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentBrowserActivityTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

    String payUrl() {
        return backEnd.server.baseUrl() + "soa_pay/cashier?order_sn=U100";
    }

    PaymentBrowserActivity openFromCheckout() {
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        PaymentBrowserActivity.startFromActivity(checkout, true, "100", "U100", payUrl(), "PayPal");
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(PaymentBrowserActivity.REQUEST_CODE_PAY, started.requestCode);
        PaymentBrowserActivity pay = Robolectric.buildActivity(PaymentBrowserActivity.class, started.intent).setup().get();
        assertEquals(payUrl(), shadowOf(pay.webView).getLastLoadedUrl());
        return pay;
    }

    /** the page as the WebView gets it */
    String page() throws Exception {
        try (InputStream in = new URL(payUrl()).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** the absolute address of the page's link with this id, as the WebView would follow it */
    String link(String html, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(m.find());
        return Uri.parse(payUrl()).buildUpon().encodedPath("").encodedQuery(null).build().toString() + m.group(1);
    }

    boolean follow(PaymentBrowserActivity pay, String url) {
        return shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, url);
    }

    @Test
    public void anOrderMarkedPaidReturnsPaid() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U100");
        backEnd.server.store().add("paid_orders", paid);
        PaymentBrowserActivity pay = openFromCheckout();
        String html = page();
        assertTrue(html.contains(PaymentBrowserActivity.JS_INTERFACE_NAME + ".showSource("));
        assertNotNull(shadowOf(pay.webView).getJavascriptInterface(PaymentBrowserActivity.JS_INTERFACE_NAME));

        assertTrue(follow(pay, link(html, "pay")));

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void payingAnUnmarkedOrderReturnsUnpaid() throws Exception {
        PaymentBrowserActivity pay = openFromCheckout();

        assertTrue(follow(pay, link(page(), "pay")));

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void cancelLinkAndBackReturnUnpaid() throws Exception {
        PaymentBrowserActivity pay = openFromCheckout();
        assertTrue(follow(pay, link(page(), "cancel")));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());

        PaymentBrowserActivity again = openFromCheckout();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void myOrdersLinkOpensTheOrderList() {
        PaymentBrowserActivity pay = openFromCheckout();

        assertTrue(follow(pay, "https://m.shop.example/m-users-a-order_list.htm"));

        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void quickPayReturnsTheTokenOfItsPayer() {
        Intent quickPay = new Intent(ApplicationProvider.getApplicationContext(), PaymentBrowserActivity.class)
                .putExtra("url", "https://www.paypal.com/checkoutnow?token=EC-1")
                .putExtra("PAYMENT_METHOD", "QuickPay")
                .putExtra("isQuickPay", true);
        PaymentBrowserActivity pay = Robolectric.buildActivity(PaymentBrowserActivity.class, quickPay).setup().get();

        assertTrue(follow(pay, "https://m.shop.example/soa_pay/quicksuccess?token=EC-1&PayerID=P9"));

        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("EC-1", shadowOf(pay).getResultIntent().getStringExtra("quickpay_token"));
        assertEquals("P9", shadowOf(pay).getResultIntent().getStringExtra("quickpay_payerid"));
    }

    @Test
    public void noPayUrlReturnsUnpaid() {
        PaymentBrowserActivity pay = Robolectric.buildActivity(PaymentBrowserActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PaymentBrowserActivity.class)).setup().get();

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
