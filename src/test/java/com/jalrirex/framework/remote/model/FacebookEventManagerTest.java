package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.bean.FbTrackSwitchData;
import com.jalrirex.framework.remote.config.FacebookEventParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Facebook 事件: 只有后台开关 isFbEvent 打开时才上报
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookEventManagerTest {

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventsFollowTheTrackSwitch() {
        FacebookEventParams product = product("SKU1", 2, 19.99);

        FacebookEventManager.saveTrackSwitch(null);
        FacebookEventManager.getInstance().logAddToCart(product);
        assertFalse(logged("fb_mobile_add_to_cart"));

        FbTrackSwitchData on = new FbTrackSwitchData();
        on.isFbEvent = 1;
        FacebookEventManager.saveTrackSwitch(on);
        FacebookEventManager.getInstance().logAddToCart(product);
        assertTrue(logged("fb_mobile_add_to_cart"));
    }

    private static FacebookEventParams product(String sku, double quantity, double price) {
        FacebookEventParams params = new FacebookEventParams();
        params.sku = sku;
        params.quantity = quantity;
        params.price = price;
        return params;
    }
}
