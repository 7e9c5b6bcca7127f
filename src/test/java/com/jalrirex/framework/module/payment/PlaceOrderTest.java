package com.jalrirex.framework.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.browser.payment.PaymentBrowserActivity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.event.PayResultEvent;
import com.jalrirex.framework.module.order.OrderPaymentManager;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StandInBackEnd;

/**
 * 下单与支付：结算页下单（cart/done）后打开网页支付页；未支付回来打开未支付问卷，
 * 测试自己标记为已支付的订单回来打开支付结果页（订单金额、推荐商品、CMS 广告位的曝光与点击、查看订单）；购物车已空时下单失败，提示其原因；
 * 支付结果页取不到订单时显示出错页，其"查看订单"仍打开订单详情；要税号的地址（替身后端的 tax_id_countries）在配送方式行填的税号随订单提交。
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void placingAndComingBackUnpaidOpensTheSurvey() throws Exception {
        CheckoutActivity checkout = checkoutWithCartAndAddress("US");
        Intent next = payAndComeBack(checkout);
        assertEquals(PaymentSurveyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTaxIdTypedInTheShippingRowGoesWithTheOrder() throws Exception {
        CheckoutActivity checkout = checkoutWithCartAndAddress("BR");
        RecyclerView list = checkout.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        View standard = ((RecyclerView) checkout.findViewById(R.id.rv_shipping)).getChildAt(0);
        assertTrue(standard.findViewById(R.id.tv_shipping_method).isShown());
        ((EditText) standard.findViewById(R.id.edt_tigr)).setText("123.456.789-09");
        payAndComeBack(checkout);
        assertEquals("123.456.789-09",
                backEnd.server.store().list("orders").get(0).getAsJsonObject().get("tax_id").getAsString());
    }

    @Test
    public void anOrderMarkedPaidOpensThePayResult() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
        CheckoutActivity checkout = checkoutWithCartAndAddress("US");
        Intent next = payAndComeBack(checkout);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());

        // 支付结果页（PaySuccessFragment）：订单金额、推荐商品，"查看订单"打开订单详情；广告位在 cart/payok 之后到达
        CountDownLatch ads = backEnd.hold("POST", "/app-adverts/adverts");
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // 回调里抛出的异常（真机上即崩溃）
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        String amount = backEnd.server.store().list("orders").get(0).getAsJsonObject().get("order_amount").getAsString();
        StandInBackEnd.await(() -> text(result, R.id.tv_order_amount).equals(amount) && text(result, R.id.tv_num).length() > 0);
        ads.countDown();
        assertEquals("2 items", text(result, R.id.tv_num));
        // 下单金额含运费（$25.99 + $4.99），收货人与所得积分（每满 1 美元 1 分）来自所下的订单
        assertEquals("30.98", amount);
        assertEquals("Amy Lee  5550100", text(result, R.id.tv_order_people));
        assertTrue(text(result, R.id.tv_tip).startsWith(result.getString(R.string.order_success_get_points, "30")));
        // 广告位（CMS 支付成功页的广告）：显示时记下曝光，点击打开其链接并记下点击
        StandInBackEnd.await(() -> result.findViewById(R.id.ll_auto_weight_view).isShown());
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals("Shop the new dresses", appsFlyerEvent("af_banner_impression").get("af_banner_name"));
        View ad = ((ViewGroup) result.findViewById(R.id.auto_weight_view)).getChildAt(0);
        assertTrue(ad.isShown() && ad.isEnabled());
        ad.performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals("pay_success", appsFlyerEvent("af_banner_click").get("af_first_entrance"));
        result.findViewById(R.id.btn_check_your_order).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("90001", detail.getStringExtra("orderId"));
    }

    @Test
    public void aPayResultOfAnUnknownOrderShowsTheErrorView() throws Exception {
        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setOrderId("1");
        orderInfo.setOrderSn("U1");
        PayResultEvent event = new PayResultEvent();
        event.setPayResult(1);
        event.setBundle(OrderPaymentManager.buildPayBundle(orderInfo, null));
        EventBus.getDefault().postSticky(event);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        StandInBackEnd.await(() -> result.findViewById(R.id.btn_empty_check_your_order) != null
                && result.findViewById(R.id.btn_empty_check_your_order).isShown());
        result.findViewById(R.id.btn_empty_check_your_order).performClick();
        assertEquals("1", shadowOf(result).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** AppsFlyer（替身）记下的最近一次该名称的事件参数 */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> appsFlyerEvent(String name) {
        List<Object[]> events = AppsFlyerLib.getInstance().getLoggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i)[0])) {
                return (Map<String, Object>) events.get(i)[1];
            }
        }
        throw new AssertionError("no AppsFlyer event " + name);
    }

    private static String text(PayResultActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void placingAnEmptiedCartShowsItsMessage() throws Exception {
        CheckoutActivity checkout = checkoutWithCartAndAddress("US");
        backEnd.server.store().put("cart", new JsonArray());
        checkout.findViewById(R.id.btn_place_order).performClick();
        StandInBackEnd.await(() -> "Your bag is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(checkout).getNextStartedActivityForResult());
    }

    private CheckoutActivity checkoutWithCartAndAddress(String countryCode) throws Exception {
        return checkoutWithCartAndAddress(backEnd, countryCode);
    }

    /** 已登录用户的购物车有一件商品、有默认地址，打开结算页并等结算信息到达（收银台的测试也从这里开始） */
    public static CheckoutActivity checkoutWithCartAndAddress(StandInBackEnd backEnd, String countryCode) throws Exception {
        AccountSignIn.signIn();
        RequestParam param = new RequestParam();
        param.put("goods_id", "101");
        param.put("num", 1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.getCartService().addToCart(param.createRequestBody(), continuation));
        backEnd.server.store().add("addresses", JsonParser.parseString("{\"address_id\":\"1\",\"user_id\":\"2001\",\"firstname\":\"Amy\","
                + "\"lastname\":\"Lee\",\"tel\":\"5550100\",\"addressline1\":\"1 Main St\",\"city\":\"Austin\","
                + "\"province\":\"TX\",\"country_name\":\"United States\",\"country_code\":\"" + countryCode + "\",\"zipcode\":\"73301\","
                + "\"is_default_address\":1}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        TextView total = checkout.findViewById(R.id.tv_checkout_total);
        StandInBackEnd.await(() -> total.getText().length() > 0);
        return checkout;
    }

    /** 下单，在网页支付页点"支付"，把支付页的结果交回结算页，返回结算页接着打开的页面 */
    private static Intent payAndComeBack(CheckoutActivity checkout) throws Exception {
        checkout.findViewById(R.id.btn_place_order).performClick();
        StandInBackEnd.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(PaymentBrowserActivity.class.getName(), started.intent.getComponent().getClassName());
        PaymentBrowserActivity pay = Robolectric.buildActivity(PaymentBrowserActivity.class, started.intent).setup().get();
        String payUrl = pay.getUrl();
        String html;
        try (InputStream in = new URL(payUrl).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        String payLink = Uri.parse(payUrl).buildUpon().encodedPath("").encodedQuery(null).build() + link.group(1);
        shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, payLink);
        assertTrue(pay.isFinishing());

        shadowOf(checkout).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return shadowOf(checkout).getNextStartedActivity();
    }
}
