package com.valvato.hqpay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.site.config.SiteConfig;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.valvato.hqpay.AppConfig;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.R;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import server.StandInBackEnd;

/**
 * Google Pay 渠道: 收银台选中 Google Pay 渠道, 请求按订单金额、币种拼好交给 Google Pay (替身);
 * 替身放行时 token 经 SDK 的 pay 支付, 测试标记已支付的订单结束收银台并带回结果; 替身拒绝时提示原因, 留在收银台
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayControllerTest {
    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

    /** 收银台, 接上 Google Pay 渠道的两处调用 (选中渠道 -> pay, onActivityResult -> GooglePayController) */
    public static class Cashier extends HQPayMainActivity {
        GooglePayController googlePay = new GooglePayController(this);

        public void pickGooglePay(OrderInfoBean orderInfo) {
            googlePay.pay(GooglePayController.PAY_CHANNEL, orderInfo, SiteConfig.getSiteName());
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (!googlePay.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    Cashier cashier;
    OrderInfoBean orderInfo = new OrderInfoBean();

    @Before
    public void openCashier() {
        // 如 OrderPaymentManager.startNativePay: 开始收银台会话, 订单为替身数据的收银台 SID1001
        AppSession.init(ApplicationProvider.getApplicationContext(), AppConfig.newBuilder().setAppName("demoshop").build());
        AppSession.setSid("SID1001");
        orderInfo.parentOrderSn = "U2026121000001";
        orderInfo.payCurrencyAmount = new BigDecimal("25.99");
        orderInfo.currencyCode = "USD";
        cashier = Robolectric.buildActivity(Cashier.class).setup().get();
    }

    @After
    public void endSession() {
        AppSession.setSid(null);
    }

    @Test
    public void aPaymentGoogleLetsThroughPaysTheOrderMarkedPaid() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U2026121000001");
        backEnd.server.store().add("paid_orders", paid);
        PaymentsClient.letNextPaymentThrough("gp-token-1");

        cashier.pickGooglePay(orderInfo);
        StandInBackEnd.await(() -> cashier.isFinishing());

        JSONObject request = new JSONObject(PaymentsClient.lastPaymentDataRequest());
        assertEquals("25.99", request.getJSONObject("transactionInfo").getString("totalPrice"));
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
        cashier.pickGooglePay(orderInfo);
        StandInBackEnd.await(() -> cashier.findViewById(R.id.hqpay_snackbar_text) != null);

        assertEquals("Google Pay is not available", ((TextView) cashier.findViewById(R.id.hqpay_snackbar_text)).getText().toString());
        assertFalse(cashier.isFinishing());
        assertEquals(0, backEnd.server.store().list("hqpay_payments").size());
    }
}
