package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.entity.CommonParams;
import com.fz.analysis.entity.EventData;
import com.fz.analysis.entity.UserProfileFields;
import com.fz.analysis.facebook.FacebookConfig;
import com.fz.analysis.firebase.FirebaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsConfig;
import app.analytics.ChannelType;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventSentThroughAnalyticsReachesTheChannelWithCommonParams() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Analytics.init(new AnalysisConfig(new TestConfig(app)));

        FirebaseEvent.newBuilderNamed("view_item").setItemId("SKU1").build().send();

        Bundle params = awaitEvent(FirebaseAnalytics.getInstance(app), "view_item");
        assertNotNull("event did not reach the Firebase channel", params);
        assertEquals("SKU1", params.getString("item_id"));
        assertEquals("USD", params.getString("currency"));
        assertEquals("JR", params.getString("pipeline"));
        assertEquals("42", params.getString("user_id"));
        assertEquals("en", params.getString("lang"));
        assertEquals("US", params.getString("country_code"));
    }

    private static Bundle awaitEvent(FirebaseAnalytics analytics, String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Object[] event : analytics.getLoggedEvents()) {
                if (name.equals(event[0])) {
                    return (Bundle) event[1];
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static final class TestConfig implements AnalyticsConfig {
        private final Application app;

        TestConfig(Application app) {
            this.app = app;
        }

        @Override public String getAppId() { return "jalrirex"; }
        @Override public String getAppKey() { return "key"; }
        @Override public boolean isEnabled() { return true; }
        @Override public boolean isTrackingEnabled() { return true; }
        @Override public boolean isDebugMode() { return true; }
        @Override public FacebookConfig getFacebookConfig() { return new FacebookConfig("", ""); }
        @Override public Application getContext() { return app; }

        @Override
        public EventProvider getDeviceProfile() {
            return () -> Collections.singletonList(new EventData("app_language", "en"));
        }

        @Override
        public CommonParams getEventEntity() {
            return new CommonParams() {
                @Override public String getPipeline() { return "JR"; }
                @Override public String getUserId() { return "42"; }
                @Override public String getUserType() { return ""; }
                @Override public String getLanguageCode() { return "en"; }
                @Override public String getCountryCode() { return "US"; }
                @Override public UserProfileFields getUserProfile() { return null; }
            };
        }

        @Override
        public List<ChannelType> getProviders() {
            return Collections.singletonList(ChannelType.FireBase);
        }
    }
}
