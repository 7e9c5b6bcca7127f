package com.jalrirex.framework.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.fragment.OfflinePaySuccessFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 线下支付（Boleto）下单后：PayResultActivity 以支付结果参数打开 OfflinePaySuccessFragment，显示订单号、金额、
 * 到期日与付款条码，cart/payok 给出订单信息；订单不存在时显示出错页。
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static PayResultActivity start(String orderSn) {
        // 粘性的 PayResultEvent 跨测试留在 EventBus 里：别的测试留下的在线支付结果不属于这张单
        EventBus.getDefault().removeAllStickyEvents();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "90002");
        bundle.putString("ORDER_SN", orderSn);
        bundle.putString("OFFLINE_PAYMENT_METHOD", "BOLETO");
        bundle.putString("PAYMENT_ORDER_AMOUNT", "R$120.00");
        bundle.putString("DUE_DATE", "2026-12-14");
        bundle.putString("BOLETO_BARCODE", "23793.38128 60000.000003 00000.000400 1 84340000012000");
        bundle.putString("BOLETO_BARCODE_RAW", "23791843400000120003381260000000000000000040");
        bundle.putString("CREDENTIAL_URL", "https://boleto.example/U2612110002");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultActivity.startActivity(caller, bundle);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static OfflinePaySuccessFragment page(PayResultActivity activity) {
        return (OfflinePaySuccessFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void boletoShowsTheBarcode() throws Exception {
        // 订单已下（未付款，等待 Boleto 付款）
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "90002");
        order.addProperty("order_sn", "U2612110002");
        order.addProperty("order_amount", "R$120.00");
        order.addProperty("pay_status", 0);
        backEnd.server.store().add("orders", order);

        PayResultActivity activity = start("U2612110002");
        ImageView barcode = activity.findViewById(R.id.iv_order_sn_code);
        barcode.measure(0, 0);
        barcode.layout(0, 0, 600, 160);
        StandInBackEnd.await(() -> barcode.getDrawable() instanceof BitmapDrawable);
        StandInBackEnd.await(() -> page(activity).statusView.getViewState() == 0);

        assertEquals("U2612110002", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("R$120.00", ((TextView) activity.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals("2026/12/14", ((TextView) activity.findViewById(R.id.tv_expiry_date)).getText().toString());
        assertEquals("23793.38128 60000.000003 00000.000400 1 84340000012000",
                ((TextView) activity.findViewById(R.id.tv_order_sn_code)).getText().toString());

        activity.findViewById(R.id.btn_print_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://boleto.example/U2612110002", next.getStringExtra("url"));
    }

    @Test
    public void unknownOrderShowsTheErrorPage() throws Exception {
        PayResultActivity activity = start("U0000000000");
        StandInBackEnd.await(() -> page(activity).statusView.getViewState() == 1);
        assertNotNull(activity.findViewById(R.id.btn_empty_check_your_order));
    }
}
