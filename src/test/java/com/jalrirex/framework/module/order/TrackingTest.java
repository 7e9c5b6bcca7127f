package com.jalrirex.framework.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.activity.TrackingActivity;
import com.jalrirex.framework.module.order.fragment.OrderDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * 物流：已支付订单的详情里点物流，打开物流页，显示包裹的承运商、运单号与最新进度（只带订单号打开的详情也一样）；
 * 还没有物流时提示后端的原因。
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void theOrderDetailOpensThePackagesTracking() throws Exception {
        storeDhlTracking();
        OrderDetailActivity detail = paidOrderDetail();
        clickTracking(detail);
        Intent tracking = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());

        TrackingActivity track = Robolectric.buildActivity(TrackingActivity.class, tracking).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = track.findViewById(R.id.rv_tracking_info);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("Shipping Carrier: DHL", OrderDetailTest.text(list, R.id.tv_shipment_info));
        assertEquals("DH123456", OrderDetailTest.text(list, R.id.tv_tracking_number));
        assertEquals("Out for delivery", OrderDetailTest.text(list, R.id.tv_status));
    }

    @Test
    public void anOrderDetailOpenedWithOnlyTheOrderNumberStillFindsTheTracking() throws Exception {
        storeDhlTracking();
        // 如 AddressManager.openOrderDetail（改地址后）只带订单号打开详情：物流等详情给出订单 id 后再请求
        OrderDetailActivity detail = paidOrderDetail(new Intent().putExtra(IntentKeys.ORDER_SN, "U90001"));
        clickTracking(detail);
        Intent tracking = shadowOf(detail).getNextStartedActivity();
        assertNotNull("no tracking page: " + ShadowToast.getTextOfLatestToast(), tracking);
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
    }

    @Test
    public void noTrackingYetShowsTheMessage() throws Exception {
        OrderDetailActivity detail = paidOrderDetail();
        clickTracking(detail);
        assertEquals("No tracking information yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** 替身后端里订单 90001 的 DHL 包裹与其进度 */
    private void storeDhlTracking() {
        backEnd.server.store().add("order_tracking", JsonParser.parseString("{\"order_id\":\"90001\",\"shipping_name\":\"DHL\","
                + "\"shipping_no\":\"DH123456\",\"tracking_url\":\"https://tracking.example/DH123456\","
                + "\"goods\":[{\"goods_title\":\"Floral Print Midi Dress\",\"goods_num\":\"1\"}],"
                + "\"tracking_message\":[{\"status\":\"Out for delivery\",\"ondate\":\"2026-12-10 09:00\"},"
                + "{\"status\":\"Shipped\",\"ondate\":\"2026-12-08 18:00\"}]}").getAsJsonObject());
    }

    private OrderDetailActivity paidOrderDetail() throws Exception {
        return paidOrderDetail(new Intent().putExtra("orderId", "90001"));
    }

    /** 替身后端里测试自己标为已支付的订单，以给定的参数打开其详情 */
    private OrderDetailActivity paidOrderDetail(Intent intent) throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        LoginManager.getInstance().saveUser(user);
        backEnd.server.store().add("orders", JsonParser.parseString("{\"order_id\":\"90001\",\"order_sn\":\"U90001\","
                + "\"order_amount\":\"25.99\",\"pay_id\":\"Online\",\"goods\":[{\"goods_id\":\"101\",\"goods_sn\":\"ZF101\","
                + "\"goods_title\":\"Floral Print Midi Dress\",\"shop_price\":\"25.99\",\"buy_number\":1}]}").getAsJsonObject());
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static void clickTracking(OrderDetailActivity detail) throws Exception {
        RecyclerView list = OrderDetailTest.shownList(detail);
        // 物流与详情分开请求：等物流的回答也到达
        OrderDetailFragment fragment = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        StandInBackEnd.await(() -> fragment.trackingMsg != null);
        list.findViewById(R.id.til_phone_verify).performClick();
    }
}
