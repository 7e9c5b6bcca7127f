package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * Google 广告 s2s: 带上广告 id 的请求取回归因到的深链
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleADManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void fetchDeepLinkReturnsTheAttributedLink() throws Exception {
        AppPreferenceManager.getForeverPreferenceManager()
                .putString("_google_ad_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        FavoriteManagerTest.Recorder<String> recorder = new FavoriteManagerTest.Recorder<>();

        GoogleADManager.getInstance().fetchDeepLinkUrl(recorder);
        FavoriteManagerTest.await(recorder);

        assertNull(recorder.error.get());
        assertEquals("shopapp://action?actiontype=2&url=12&name=Dresses", recorder.value.get());
        JsonObject sent = backEnd.server.store().list("google_ad_requests").get(0).getAsJsonObject();
        assertEquals("0", sent.get("lat").getAsString());
        assertTrue(sent.has("os_version"));
    }
}
