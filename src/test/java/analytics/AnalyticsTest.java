package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.fz.analysis.firebase.FirebaseEvent;
import com.jalrirex.MainApplication;
import com.jalrirex.framework.module.product.helper.Analytics;
import com.google.android.gms.analytics.Tracker;
import com.jalrirex.googleanalytics.AnalyticsTrackers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import analytics2.AnalyticsHelper;
import app.analytics.AppAnalyticsConfig;

/**
 * The rules the analytics rest on: every event carries the session's common params (the event's own win),
 * the enabled switch and the channel list are settings of AppAnalyticsConfig, and Google Analytics' tracking id
 * follows the region of the user's country.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void clearSettings() {
        System.clearProperty(AppAnalyticsConfig.PROPERTY_ENABLED);
        System.clearProperty(AppAnalyticsConfig.PROPERTY_CHANNELS);
    }

    @Test
    public void anEventCarriesTheSessionsCommonParamsAndItsOwnWin() throws Exception {
        FirebaseEvent.newBuilderNamed("view_item").setItemId("SKU1")
                .addParam("lang", "fr").build().send();
        AnalyticsJobsTest.flush();

        Bundle params = AnalyticsJobsTest.firebaseEvent("view_item");
        assertNotNull("event did not reach the Firebase channel", params);
        assertEquals("SKU1", params.getString("item_id"));
        assertEquals("ZF", params.getString("pipeline"));
        assertEquals("0", params.getString("user_id"));
        assertEquals("visitor", params.getString("user_type"));
        assertEquals("fr", params.getString("lang"));
    }

    @Test
    public void theEnabledSwitchStopsEveryChannel() throws Exception {
        System.setProperty(AppAnalyticsConfig.PROPERTY_ENABLED, "false");
        Analytics.trackEvent("switched_off", "1");
        AnalyticsJobsTest.flush();
        assertNull(AnalyticsJobsTest.firebaseEvent("switched_off"));
        assertNull(AnalyticsJobsTest.appsFlyerEvent("switched_off"));
        assertNull(AnalyticsJobsTest.facebookEvent("switched_off"));

        System.setProperty(AppAnalyticsConfig.PROPERTY_ENABLED, "true");
        Analytics.trackEvent("switched_on", "1");
        AnalyticsJobsTest.flush();
        assertEquals("1", AnalyticsJobsTest.firebaseEvent("switched_on").getString("value"));
    }

    @Test
    public void onlyTheChannelsOfTheSettingGetTheEvent() throws Exception {
        System.setProperty(AppAnalyticsConfig.PROPERTY_CHANNELS, " appsflyer, NoSuchChannel ");
        Analytics.trackEvent("only_appsflyer", "2");
        AnalyticsJobsTest.flush();
        assertEquals("2", AnalyticsJobsTest.appsFlyerEvent("only_appsflyer").get("value"));
        assertNull(AnalyticsJobsTest.firebaseEvent("only_appsflyer"));
        assertNull(AnalyticsJobsTest.facebookEvent("only_appsflyer"));
    }

    @Test
    public void googleAnalyticsTracksByTheRegionOfTheUsersCountry() {
        Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
        String[][] regions = {{"FR", "UA-00000000-2"}, {"BR", "UA-00000000-3"}, {"SG", "UA-00000000-1"}, {"", "UA-00000000-4"}};
        for (String[] region : regions) {
            MainApplication.getPreferences().edit().putString("user_country_code", region[0]).commit();
            AnalyticsHelper.trackGoodsClick("ZF101", "community_live", null, null);
            List<java.util.Map<String, String>> hits = tracker.getSentHits();
            assertEquals(region[1], hits.get(hits.size() - 1).get("&tid"));
            assertEquals("ProductClick", hits.get(hits.size() - 1).get("&ea"));
        }
    }
}
