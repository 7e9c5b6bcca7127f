package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.framework.bean.SurveyType;
import com.jalrirex.framework.remote.config.ApiHost;
import com.jalrirex.util.FineCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * 支付问卷: 保存的答案经 PaymentSurveyManager 提交后由替身服务器保存, 本地待提交列表清空
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSurveyManagerTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startDefault(0);
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
        PaymentSurveyManager.getInstance().clearPaymentSurvey();
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    @Test
    public void submittedAnswerIsKeptAndPendingListCleared() throws Exception {
        PaymentSurveyManager manager = PaymentSurveyManager.getInstance();
        manager.savePaymentSurvey(SurveyType.PAY_FAIL, "U2026121000001", "No payment method available");

        manager.submitPendingSurveys(RuntimeEnvironment.getApplication());

        long end = System.currentTimeMillis() + 10_000;
        while (FineCache.get("payment_survey", "payment_survey", null) != null
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull("pending surveys not cleared", FineCache.get("payment_survey", "payment_survey", null));

        JsonArray kept = server.store().list("payment_surveys");
        assertEquals(1, kept.size());
        JsonObject item = kept.get(0).getAsJsonObject();
        assertEquals("No payment method available", item.get("answer").getAsString());
        assertEquals("U2026121000001", item.get("orderSn").getAsString());
        assertEquals("PAY_FAIL", item.get("type").getAsString());
        assertTrue(manager.buildSurveyList(SurveyType.PAY_SUCCESS, "U2", "ok").size() == 1);
    }
}
