package com.valvato.hqpay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;


import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.R;
import com.valvato.hqpay.manager.GooglePayControllerTest;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.ui.HQPayMainActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.StandInBackEnd;

/**
 * 支付打点: 收银台里一次未完成的支付 (Google Pay 放行, 订单未标记已支付), 支付结果事件经 app/http/EventReporter
 * 到达替身服务器的 web/info, 带会话的 sid 与 traceId; 收银台提示拒绝原因
 */
@RunWith(RobolectricTestRunner.class)
public class AppsAnalyticsUtilsTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

    @After
    public void endSession() {
        AppSession.setSid(null);
    }

    @Test
    public void theResultOfAnUnpaidPaymentReachesTheEventRoute() throws Exception {
        HQPayMainActivity cashier = HQPayMainActivityTest.openCashier(backEnd);
        PaymentsClient.letNextPaymentThrough("gp-token-2");

        GooglePayControllerTest.pickGooglePay(cashier);
        StandInBackEnd.await(() -> payResult() != null);

        JsonObject event = payResult();
        assertEquals("0", event.get("actionValue").getAsString());
        assertEquals("GOOGLEPAY", event.get("channelCode").getAsString());
        assertEquals("T90001", event.get("sid").getAsString());
        assertEquals(AppSession.getTraceId(), event.get("traceId").getAsString());
        String declined = "Your payment was declined. Please try another payment method.";
        assertEquals(declined, event.get("validateResult").getAsString());
        StandInBackEnd.await(() -> cashier.findViewById(R.id.hqpay_snackbar_text) != null);
        assertEquals(declined, ((TextView) cashier.findViewById(R.id.hqpay_snackbar_text)).getText().toString());
        assertFalse(cashier.isFinishing());
    }

    /** 替身服务器 web/info 收到的支付结果事件 */
    JsonObject payResult() {
        for (JsonElement element : backEnd.server.store().list("hqpay_events")) {
            JsonObject event = element.getAsJsonObject();
            if (event.has("actionCode") && "payResult".equals(event.get("actionCode").getAsString())) {
                return event;
            }
        }
        return null;
    }
}
