package com.valvato.hqpay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.R;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.ui.HQPayMainActivityTest;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * Google Pay 渠道: 收银台选中 Google Pay 渠道, 请求按订单金额、币种拼好交给 Google Pay (替身);
 * 替身放行时 token 经 SDK 的 pay 支付, 测试标记已支付的订单结束收银台并带回结果; 替身拒绝时提示原因, 留在收银台
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayControllerTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

    HQPayMainActivity cashier;

    @Before
    public void openCashier() throws Exception {
        cashier = HQPayMainActivityTest.openCashier(backEnd); // 订单 U90001
    }

    /** 收银台里点选 Google Pay 渠道 */
    public static void pickGooglePay(HQPayMainActivity cashier) {
        HQPayMainActivityTest.row(cashier.findViewById(R.id.hqpay_rv_payment_methods), GooglePayController.PAY_CHANNEL).performClick();
    }

    @After
    public void endSession() {
        AppSession.setSid(null);
    }

    @Test
    public void aPaymentGoogleLetsThroughPaysTheOrderMarkedPaid() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
        PaymentsClient.letNextPaymentThrough("gp-token-1");

        pickGooglePay(cashier);
        StandInBackEnd.await(() -> cashier.isFinishing());

        JSONObject request = new JSONObject(PaymentsClient.lastPaymentDataRequest());
        String amount = backEnd.server.store().list("orders").get(0).getAsJsonObject().get("order_amount").getAsString();
        assertEquals(new BigDecimal(amount), new BigDecimal(request.getJSONObject("transactionInfo").getString("totalPrice")));
        assertEquals("USD", request.getJSONObject("transactionInfo").getString("currencyCode"));
        assertEquals(2, request.getInt("apiVersion"));
        JsonObject payment = backEnd.server.store().list("hqpay_payments").get(0).getAsJsonObject();
        assertEquals("GOOGLEPAY", payment.get("payChannel").getAsString());
        assertEquals("gp-token-1", payment.get("googlePayToken").getAsString());
        assertEquals(0, AppSession.getInstance().payResultCode);
        assertTrue(AppSession.getInstance().payResultUrl.contains("status=1"));
    }

    @Test
    public void googlePayDeclinesUnlessLetThrough() throws Exception {
        pickGooglePay(cashier);
        StandInBackEnd.await(() -> cashier.findViewById(R.id.hqpay_snackbar_text) != null);

        assertEquals("Google Pay is not available", ((TextView) cashier.findViewById(R.id.hqpay_snackbar_text)).getText().toString());
        assertFalse(cashier.isFinishing());
        assertEquals(0, backEnd.server.store().list("hqpay_payments").size());
    }
}
