package com.valvato.hqpay.ui;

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
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.jalrirex.framework.module.payment.CheckoutActivity;
import com.jalrirex.framework.module.payment.PaymentSurveyActivity;
import com.jalrirex.framework.module.payment.PlaceOrderTest;
import com.squareup.picasso.PicassoProvider;
import com.valvato.hqpay.AppConfig;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.R;
import com.valvato.hqpay.adapter.PaymentMethodAdapter;
import com.valvato.hqpay.model.PayChannelBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInBackEnd;

/**
 * 收银台：结算页以在线支付下单后打开收银台（请求码 10086），显示订单金额与支付渠道；选信用卡打开其表单页，
 * 选 Afterpay 直接支付：未支付时显示拒付原因，离开收银台回到订单去填写未支付问卷；测试自己标记为已支付的订单回到支付结果页。
 */
@RunWith(RobolectricTestRunner.class)
public class HQPayMainActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** Robolectric 不创建清单里的 ContentProvider：像系统启动应用时一样装上 Picasso 的（渠道与卡的图标） */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalrirex.com.squareup.picasso");
    }

    @Test
    public void anUnpaidOrderShowsTheDeclineAndLeavesForTheSurvey() throws Exception {
        CheckoutActivity checkout = checkoutPayingOnline();
        ShadowActivity.IntentForResult started = placeOrder(checkout);
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started.intent).setup().get();
        RecyclerView list = cashier.findViewById(R.id.hqpay_rv_payment_methods);
        StandInBackEnd.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Order total $" + orderAmount(), ((TextView) cashier.findViewById(R.id.hqpay_tv_amount)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        cashier.findViewById(R.id.hqpay_tv_more).performClick();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, cashier.findViewById(R.id.hqpay_tv_more).getVisibility());

        row(list, "CREDITCARD").performClick();
        Intent form = shadowOf(cashier).getNextStartedActivity();
        assertEquals(HQPayGCActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("CREDITCARD", ((PayChannelBean.PayChannelDtoBean) form.getSerializableExtra("channel")).payChannel);

        View afterpay = row(list, "APT_PIF");
        assertTrue(((TextView) afterpay.findViewById(R.id.tv_payment_desc)).getText().toString().endsWith("$" + quarter()));
        afterpay.performClick();
        StandInBackEnd.await(() -> cashier.findViewById(R.id.hqpay_snackbar_text) != null);
        assertEquals("Your payment was declined. Please try another payment method.",
                ((TextView) cashier.findViewById(R.id.hqpay_snackbar_text)).getText().toString());

        cashier.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 离开
        StandInBackEnd.await(cashier::isFinishing);
        shadowOf(checkout).receiveResult(started.intent, shadowOf(cashier).getResultCode(), null);
        assertEquals(Arrays.asList(OrderDetailActivity.class.getName(), PaymentSurveyActivity.class.getName()), startedAfter(checkout, cashier));
    }

    @Test
    public void anOrderMarkedPaidGoesBackToThePayResult() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
        CheckoutActivity checkout = checkoutPayingOnline();
        ShadowActivity.IntentForResult started = placeOrder(checkout);
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started.intent).setup().get();
        RecyclerView list = cashier.findViewById(R.id.hqpay_rv_payment_methods);
        StandInBackEnd.await(() -> list.getAdapter().getItemCount() > 0);
        row(list, "APT_PIF").performClick();
        StandInBackEnd.await(cashier::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        shadowOf(checkout).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(PayResultActivity.class.getName()), startedAfter(checkout, cashier));
    }

    @Test
    public void aCashierTheBackEndDoesNotKnowShowsItsMessage() throws Exception {
        AppSession.init(RuntimeEnvironment.getApplication(), AppConfig.newBuilder()
                .setPayUrl(backEnd.server.baseUrl() + "soa_pay/cashier?order_sn=U1&token=T1").build());
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class).setup().get();
        StandInBackEnd.await(() -> cashier.findViewById(R.id.hqpay_snackbar_text) != null);
        assertEquals(cashier.getString(R.string.soa_nonetwork),
                ((TextView) cashier.findViewById(R.id.hqpay_snackbar_text)).getText().toString());
        assertEquals(0, ((RecyclerView) cashier.findViewById(R.id.hqpay_rv_payment_methods)).getAdapter().getItemCount());
    }

    /** 下单，返回结算页打开的收银台（请求码 10086） */
    private static ShadowActivity.IntentForResult placeOrder(CheckoutActivity checkout) throws Exception {
        checkout.findViewById(com.jalrirex.R.id.btn_place_order).performClick();
        StandInBackEnd.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(HQPayMainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10086, started.requestCode & 0xffff); // 经 Fragment 发起: 高位为 Fragment 的序号
        return started;
    }

    /** 结算页在收银台之后打开的页面 */
    private static List<String> startedAfter(CheckoutActivity checkout, HQPayMainActivity cashier) {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(checkout).getNextStartedActivity()) != null; ) {
            names.add(0, next.getComponent().getClassName()); // 最近打开的先取出
        }
        return names.subList(names.indexOf(cashier.getClass().getName()) + 1, names.size());
    }

    /** 收银台列表里某渠道的行 */
    public static View row(RecyclerView list, String payChannel) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        PaymentMethodAdapter adapter = (PaymentMethodAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (payChannel.equals(adapter.getChannel(i).payChannel)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + payChannel);
    }

    private String orderAmount() {
        return backEnd.server.store().list("orders").get(0).getAsJsonObject().get("order_amount").getAsString();
    }

    private String quarter() {
        return new java.math.BigDecimal(orderAmount()).divide(new java.math.BigDecimal(4), 2,
                java.math.RoundingMode.HALF_UP).toString();
    }

    /** 结算页以在线支付下单后打开的收银台，等渠道到达，展开全部渠道 */
    public static HQPayMainActivity openCashier(StandInBackEnd backEnd) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalrirex.com.squareup.picasso");
        ShadowActivity.IntentForResult started = placeOrder(checkoutPayingOnline(backEnd));
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started.intent).setup().get();
        RecyclerView list = cashier.findViewById(R.id.hqpay_rv_payment_methods);
        StandInBackEnd.await(() -> list.getAdapter().getItemCount() > 0);
        cashier.findViewById(R.id.hqpay_tv_more).performClick();
        return cashier;
    }

    private CheckoutActivity checkoutPayingOnline() throws Exception {
        return checkoutPayingOnline(backEnd);
    }

    /** 已登录用户的购物车有一件商品、有默认地址，打开结算页，点选在线支付（信用卡） */
    private static CheckoutActivity checkoutPayingOnline(StandInBackEnd backEnd) throws Exception {
        CheckoutActivity checkout = PlaceOrderTest.checkoutWithCartAndAddress(backEnd, "US");
        RecyclerView list = checkout.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_pay_name);
            if (name != null && "Credit Card".contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
                return checkout;
            }
        }
        throw new AssertionError("no Credit Card row");
    }
}
