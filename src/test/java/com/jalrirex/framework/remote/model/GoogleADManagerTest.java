package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalrirex.framework.remote.config.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Google 广告 s2s: 带上广告 id 的请求取回归因到的深链
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleADManagerTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startDefault(0);
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    @Test
    public void fetchDeepLinkReturnsTheAttributedLink() throws Exception {
        AppPreferenceManager.getForeverPreferenceManager()
                .putString("_google_ad_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        FavoriteManagerTest.Recorder<String> recorder = new FavoriteManagerTest.Recorder<>();

        GoogleADManager.getInstance().fetchDeepLinkUrl(recorder);
        FavoriteManagerTest.await(recorder);

        assertNull(recorder.error.get());
        assertEquals("jalrirex://action?actiontype=2&url=12&name=Dresses", recorder.value.get());
        JsonObject sent = server.store().list("google_ad_requests").get(0).getAsJsonObject();
        assertEquals("0", sent.get("lat").getAsString());
        assertTrue(sent.has("os_version"));
    }
}
