package com.jalrirex.framework.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.valvato.hqpay.ui.HQPayMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.DeepLinkNavigator;
import server.StandInBackEnd;

/**
 * 订单详情：deep link ORDER_DETAIL 打开一个未支付订单，显示商品、价格与状态；确认地址、商品加回购物车、再次支付（收银台）、
 * 联系我们、取消订单（选原因后提交）；处理中的订单取消时显示后端拒绝的原因。
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void aUserSeesAnUnpaidOrderAndActsOnIt() throws Exception {
        placedOrder(0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new DeepLinkNavigator(from, new DeepLinkBean("11", "90001", "")).navigate();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = shownList(detail);

        // 商品、价格、状态
        assertEquals("Floral Print Midi Dress", text(list, R.id.tv_goods_title_12o));
        assertTrue(text(list, R.id.tv_subtotal_12o).contains("25.99"));
        assertEquals("Unpaid", text(list, R.id.tv_package_status_12o));
        assertTrue(detail.findViewById(R.id.ll_floating_layout).isShown());

        // 确认地址无误
        list.findViewById(R.id.tv_sure_address_12o).performClick();
        StandInBackEnd.await(() -> order().has("address_confirmed"));
        layOut(list);

        // 商品加回购物车
        list.findViewById(R.id.tv_add_to_bag_12o).performClick();
        positive();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);

        // 再次支付：收银台
        detail.findViewById(R.id.ll_floating_layout).performClick();
        StandInBackEnd.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(HQPayMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // 联系我们
        detail.findViewById(R.id.tv_contact_btn).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // 取消订单：确认后选原因
        cancel(detail);
        StandInBackEnd.await(() -> order().get("order_status").getAsInt() == 11);
        assertEquals("I want to change the address", order().get("cancel_reason").getAsString());
    }

    @Test
    public void aRefusedCancelShowsItsReason() throws Exception {
        placedOrder(2);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "90001")).setup().get();
        shownList(detail);
        cancel(detail);
        StandInBackEnd.await(() -> "This order is being processed and can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order().get("order_status").getAsInt());
    }

    /** 替身后端里一个在线支付的订单（如 cart/done 下单所存，带收银台的 pay_token；status 0 未支付、2 处理中），与默认地址 */
    private void placedOrder(int status) {
        UserBean user = new UserBean();
        user.setUserId("2001");
        LoginManager.getInstance().saveUser(user);
        backEnd.server.store().add("addresses", JsonParser.parseString("{\"address_id\":\"1\",\"firstname\":\"Amy\","
                + "\"lastname\":\"Lee\",\"tel\":\"5550100\",\"addressline1\":\"1 Main St\",\"city\":\"Austin\","
                + "\"province\":\"TX\",\"country_name\":\"United States\",\"zipcode\":\"73301\",\"is_default_address\":1}").getAsJsonObject());
        JsonObject order = JsonParser.parseString("{\"order_id\":\"90001\",\"order_sn\":\"U90001\","
                + "\"order_amount\":\"25.99\",\"pay_id\":\"Online\",\"pay_token\":\"T90001\",\"goods\":[{\"rec_id\":\"101\",\"goods_id\":\"101\","
                + "\"goods_sn\":\"ZF101\",\"goods_title\":\"Floral Print Midi Dress\",\"shop_price\":\"25.99\",\"buy_number\":1}]}").getAsJsonObject();
        order.addProperty("order_status", status);
        backEnd.server.store().add("orders", order);
    }

    private JsonObject order() {
        return backEnd.server.store().list("orders").get(0).getAsJsonObject();
    }

    /** 等订单详情到达，把列表排开以绑定所有行 */
    static RecyclerView shownList(Activity detail) throws Exception {
        StandInBackEnd.await(() -> {
            RecyclerView list = detail.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return layOut(detail.findViewById(R.id.rv_list));
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** 取消订单：退单按钮，确认，选第一个原因 */
    private static void cancel(OrderDetailActivity detail) {
        detail.findViewById(R.id.tv_refund_btn).performClick();
        positive();
        ShadowLooper.idleMainLooper();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 0, 0);
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
