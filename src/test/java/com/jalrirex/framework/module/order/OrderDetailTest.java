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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.valvato.hqpay.ui.HQPayMainActivityTest;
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
 * 联系我们、取消订单（选原因后提交）；再次支付取不到支付信息时打开支付结果页，显示支付失败；处理中的订单取消时显示后端拒绝的原因。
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
        assertTrue(text(list, R.id.tv_shipping_fee_12o).contains("4.99"));
        assertTrue(text(list, R.id.tv_shipping_method_12o).endsWith("Standard Shipping"));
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
        StandInBackEnd.await(() -> order().has("order_status") && order().get("order_status").getAsInt() == 11);
        assertEquals("I want to change the address", order().get("cancel_reason").getAsString());
    }

    @Test
    public void payingAgainWithNoAnswerShowsTheFailedPayResult() throws Exception {
        OrderDetailActivity detail = placedOrderShown(0);
        backEnd.server.stop();
        detail.findViewById(R.id.ll_floating_layout).performClick();
        StandInBackEnd.await(() -> PayResultActivity.class.getName().equals(
                shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()));
        Intent next = shadowOf(detail).getNextStartedActivity();
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        StandInBackEnd.await(() -> result.findViewById(R.id.tv_pay_failed) != null && result.findViewById(R.id.tv_pay_failed).isShown());
        assertEquals(result.getString(R.string.soa_payfailed), text(result.getWindow().getDecorView(), R.id.tv_pay_failed));
        result.findViewById(R.id.btn_empty_check_your_order).performClick();
        assertEquals("90001", shadowOf(result).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void aRefusedCancelShowsItsReason() throws Exception {
        OrderDetailActivity detail = placedOrderShown(2);
        cancel(detail);
        StandInBackEnd.await(() -> "This order is being processed and can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order().get("order_status").getAsInt());
    }

    /** 以在线支付（信用卡）下单、到了收银台而未支付的订单（cart/done 存下，带收银台的 pay_token）；status 2 为仓库已在处理 */
    private void placedOrder(int status) throws Exception {
        HQPayMainActivityTest.openCashier(backEnd);
        if (status != 0) {
            JsonObject order = order();
            order.addProperty("order_status", status);
            JsonArray orders = new JsonArray();
            orders.add(order);
            backEnd.server.store().put("orders", orders);
        }
    }

    /** 下单后打开该订单的详情，等它显示 */
    private OrderDetailActivity placedOrderShown(int status) throws Exception {
        placedOrder(status);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "90001")).setup().get();
        shownList(detail);
        return detail;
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
