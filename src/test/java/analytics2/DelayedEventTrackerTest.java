package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DelayedEventTrackerTest {

    @Test
    public void pushEventsWaitUntilTheHomePageShowsTwiceWhenOpenedFromPush() {
        MainApplication.getInstance().setPushData(true, null);
        DelayedEventTracker tracker = new DelayedEventTracker();
        Map<String, Object> plain = new HashMap<>();
        Map<String, Object> fromComponent = new HashMap<>();
        fromComponent.put("af_component_id", "c1");

        assertTrue(tracker.delayEventIfNeeded("af_received_push", plain));
        assertTrue(tracker.delayEventIfNeeded("af_click_on_push_message", fromComponent));
        assertFalse(tracker.delayEventIfNeeded("af_click_on_push_message", plain));
        assertFalse(tracker.delayEventIfNeeded("af_add_to_cart", plain));
        assertEquals(2, tracker.delayedEvents.size());

        tracker.homeOpenCount = 2;
        assertFalse(tracker.delayEventIfNeeded("af_received_push", plain));

        MainApplication.getInstance().setPushData(false, null);
        assertFalse(new DelayedEventTracker().delayEventIfNeeded("af_received_push", plain));
    }
}
