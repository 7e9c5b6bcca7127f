package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jalrirex.R;
import com.jalrirex.api.AsyncExecutor;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.module.system.activity.SplashActivity;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.googleanalytics.AnalyticsTrackers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import analytics2.DelayedEventTracker;
import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;
import server.StandInBackEnd;

/**
 * Analytics as the app joins it: MainApplication starts the channels of its AnalyticsConfig; a sign-in and a
 * sign-out reach Firebase, Facebook, AppsFlyer, GrowingIO and Branch; the product page's events reach the
 * configured channels and GrowingIO; the live room's events reach Google Analytics; a push's click event waits
 * until the home tab shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private ActivityController<CommunityLiveDetailsActivity> room;

    @After
    public void leaveRoom() throws Exception {
        if (room != null && !room.get().isDestroyed()) {
            room.destroy();
        }
        ButterKnifeClicks.enable();
    }

    /** waits until the analytics queue has run what was put in it before */
    static void flush() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static Bundle firebaseEvent(String name) {
        Application app = ApplicationProvider.getApplicationContext();
        List<Object[]> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i)[0])) {
                return (Bundle) events.get(i)[1];
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> appsFlyerEvent(String name) {
        List<Object[]> events = AppsFlyerLib.getInstance().getLoggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i)[0])) {
                return (Map<String, Object>) events.get(i)[1];
            }
        }
        return null;
    }

    /** the push click event of the push with this id, if it reached AppsFlyer */
    static Map<String, Object> pushClick(String pushId) {
        for (Object[] event : AppsFlyerLib.getInstance().getLoggedEvents()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> values = (Map<String, Object>) event[1];
            if ("af_click_on_push_message".equals(event[0]) && pushId.equals(values.get("af_component_id"))) {
                return values;
            }
        }
        return null;
    }

    static Bundle facebookEvent(String name) {
        List<Object[]> events = AppEventsLogger.getLoggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i)[0])) {
                return (Bundle) events.get(i)[2];
            }
        }
        return null;
    }

    static JSONObject growingEvent(String name) {
        List<Object[]> events = GrowingIO.getInstance().getTrackedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i)[0])) {
                return (JSONObject) events.get(i)[1];
            }
        }
        return null;
    }

    @Test
    public void theStartedChannelsFollowTheUserInAndOut() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // MainApplication started the channels with the device profile as user properties
        assertNotNull(Analytics.Companion.getInstance());
        assertTrue(FirebaseAnalytics.getInstance(app).getUserProperties().containsKey("os_version"));
        int branchEvents = BranchEvent.getLoggedEvents().size();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().get();
        ((TextView) login.findViewById(R.id.et_login_email)).setText("amy@example.com");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("secret123");
        login.findViewById(R.id.btn_email_login).performClick();
        StandInBackEnd.await(login::isFinishing);

        assertEquals("2001", FirebaseAnalytics.getInstance(app).getUserId());
        assertEquals("2001", AppEventsLogger.getUserID());
        assertEquals("2001", AppsFlyerLib.getInstance().getCustomerUserId());
        assertEquals("2001", GrowingIO.getInstance().getUserId());
        assertEquals("2001", Branch.getInstance().getIdentity());
        List<BranchEvent> logged = BranchEvent.getLoggedEvents();
        BranchEvent signedIn = logged.get(logged.size() - 1);
        assertTrue(logged.size() > branchEvents);
        assertEquals("LOGIN", signedIn.getEventName());
        assertEquals("2001", signedIn.getCustomData().get("userid"));

        UserManager.getInstance().clearSession();
        assertNull(FirebaseAnalytics.getInstance(app).getUserId());
        assertNull(AppEventsLogger.getUserID());
        assertNull(AppsFlyerLib.getInstance().getCustomerUserId());
        assertNull(GrowingIO.getInstance().getUserId());
        assertNull(Branch.getInstance().getIdentity());
    }

    @Test
    public void theProductPagesEventsReachTheChannels() throws Exception {
        Intent intent = new Intent().putExtra("productId", "101").putExtra("goods_sn", "ZF101")
                .putExtra("title", "Floral Print Midi Dress");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        ProductDetailFragment page = (ProductDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        // the reviews row comes once the reviews, posts and outfits have answered
        StandInBackEnd.await(() -> page.getDetailBean() != null && page.getReviewsLoaded()
                && page.productAdapter.getData().stream().anyMatch(item -> ((AdapterBean<?>) item).type == 25));
        // the reviews row shows: its exposure goes through analytics.Analytics to every configured channel
        page.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 20000);
        flush();

        Bundle firebase = firebaseEvent("goods_reviews_shown");
        assertNotNull(firebase);
        assertEquals("101", firebase.getString("goods_id"));
        assertEquals("ZF", firebase.getString("pipeline"));
        assertNotNull(facebookEvent("goods_reviews_shown"));
        assertEquals("101", appsFlyerEvent("goods_reviews_shown").get("goods_id"));
        // GrowingIO: the goods viewed
        JSONObject viewed = growingEvent("viewItem");
        assertNotNull(viewed);
        assertEquals("101", viewed.getString("goodsId_var"));
    }

    @Test
    public void theLiveRoomsEventsReachGoogleAnalytics() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=28&url=7002"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        room = Robolectric.buildActivity(CommunityLiveDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CommunityLiveDetailsFragmentZego fragment = (CommunityLiveDetailsFragmentZego) room.get().getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
        StandInBackEnd.await(() -> fragment.liveBean != null && !tracker.getSentHits().isEmpty()
                && "LiveDetails".equals(tracker.getSentHits().get(tracker.getSentHits().size() - 1).get("&ea")));
        Map<String, String> hit = tracker.getSentHits().get(tracker.getSentHits().size() - 1);
        assertEquals("event", hit.get("&t"));
        assertEquals("Community_Live", hit.get("&ec"));
        assertEquals("LiveDetails", hit.get("&ea"));
        assertTrue(hit.get("&el"), hit.get("&el").startsWith("7002_"));
    }

    @Test
    public void aPushesClickEventWaitsUntilTheHomeTabShowsAgain() throws Exception {
        DelayedEventTracker.SingletonHolder.instance = new DelayedEventTracker();
        Application app = ApplicationProvider.getApplicationContext();
        Intent push = new Intent(app, SplashActivity.class).putExtra("pid", "p77").putExtra("title", "Sale");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the app was opened by the push: its click event waits; other events go straight on
        assertNull(pushClick("p77"));
        com.jalrirex.util.GoodsTracker.trackCartClick("home_p77");
        assertEquals("home_p77", appsFlyerEvent("af_cart_click").get("af_page"));

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pushClick("p77"));
        // the user comes back to the home tab: the delayed event is sent
        home.pause().resume();
        StandInBackEnd.await(() -> pushClick("p77") != null);
        assertFalse(DelayedEventTracker.getInstance().delayEventIfNeeded(
                app.getString(R.string.afEvent_CLICK_ON_PUSH_MESSAGE), new java.util.HashMap<>(Map.of("af_component_id", "p78"))));
        home.pause().stop().destroy();
    }
}
