package com.jalrirex.framework.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.PointActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.account.fragment.PointFragmentTest;
import com.jalrirex.framework.module.address.AddressBookTest;
import com.jalrirex.framework.module.address.activity.AddressActivity;
import com.jalrirex.framework.module.coupon.activity.MyCouponActivity;
import com.jalrirex.framework.module.coupon.fragment.CouponFragment;
import com.jalrirex.framework.module.coupon.fragment.MyCouponFragment;
import com.jalrirex.framework.module.order.OrderPaymentManager;
import com.jalrirex.framework.module.order.activity.ShowCheckoutProductsActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.CurrencyManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StandInBackEnd;

/**
 * 结算：购物车的结算按钮打开结算页，显示替身后端的默认地址、配送方式与总价；换一种配送方式后总价随之改变；
 * 商品行打开商品清单；优惠券行在我的优惠券里选一张券、再加运费险、用积分，总价随之改变，下单金额与交给支付结果的金额即所示总价（到分），用过的券不再可用、用过的积分从账户扣除并记在积分页的明细里。没有地址（别的用户的地址不算）时下单提示添加地址，地址行在地址页新增一个后用它下单；
 * 地址行在地址页选另一个地址，下的订单用它；结算信息取不到（购物车为空）时显示出错页。
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 价格按美元写出：新装的应用用美元（CurrencyManager 是进程内的单例，别的测试可能留下了别的币种） */
    @Before
    public void inUsDollars() {
        CurrencyManager.getInstance().setExchangeBean(CurrencyManager.getInstance().createDefaultExchangeBean());
    }

    @Test
    public void checkoutShowsAddressShippingAndTotalAndAnotherShippingChangesTheTotal() throws Exception {
        AccountSignIn.signIn();
        addToCart("101", 2);
        keepAddress();

        CheckoutActivity checkout = checkOutFromTheCartTab();
        TextView total = checkout.findViewById(R.id.tv_checkout_total);
        StandInBackEnd.await(() -> "$56.97".contentEquals(total.getText())); // 2 x $25.99 + $4.99
        layout(checkout);
        assertEquals("Amy Lee", ((TextView) checkout.findViewById(R.id.tv_first_name)).getText().toString());
        RecyclerView shipping = checkout.findViewById(R.id.rv_shipping);
        assertEquals("Standard Shipping", ((TextView) shipping.getChildAt(0).findViewById(R.id.tv_ship_name)).getText().toString());

        shipping.getChildAt(1).performClick();
        StandInBackEnd.await(() -> "$64.97".contentEquals(total.getText()));

        layout(checkout);
        checkout.findViewById(R.id.tv_details).performClick();
        Intent goods = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ShowCheckoutProductsActivity.class.getName(), goods.getComponent().getClassName());
        ShowCheckoutProductsActivity list = Robolectric.buildActivity(ShowCheckoutProductsActivity.class, goods).setup().get();
        RecyclerView rows = list.adapter.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Floral Print Midi Dress", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_desp)).getText().toString());
        assertEquals("x2", ((TextView) rows.getChildAt(0).findViewById(R.id.item_cart_goods_count)).getText().toString());
    }

    @Test
    public void aCouponPickedAtCheckoutTheInsuranceAndThePointsGoWithTheOrderToTheCent() throws Exception {
        AccountSignIn.signIn();
        addToCart("102", 3);
        addToCart("101", 1);
        keepAddress();
        // 商品详情的优惠券弹框领取 501（$5 OFF，满 $49）
        RequestParam receive = new RequestParam();
        receive.put("couponId", "501");
        ApiClient.getApiService().receiveCoupon(receive.createRequestBody()).blockingFirst();
        CheckoutActivity checkout = checkOutFromTheCartTab();
        TextView total = checkout.findViewById(R.id.tv_checkout_total);
        // 商品 3 x $18.50 + $25.99 = $81.49，快递 $12.99
        StandInBackEnd.await(() -> "$86.48".contentEquals(total.getText()));
        layout(checkout);
        ((RecyclerView) checkout.findViewById(R.id.rv_shipping)).getChildAt(1).performClick();
        StandInBackEnd.await(() -> "$94.48".contentEquals(total.getText()));

        // 优惠券行打开我的优惠券，点选 SAVE5 带回结算页
        layout(checkout);
        click(checkout.findViewById(R.id.layout_discount_code));
        ShadowActivity.IntentForResult picking = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(MyCouponActivity.class.getName(), picking.intent.getComponent().getClassName());
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class, picking.intent);
        shadowOf(controller.get()).setCallingActivity(checkout.getComponentName()); // startActivityForResult 所设
        MyCouponActivity coupons = controller.setup().get();
        CouponFragment usable = (CouponFragment) ((MyCouponFragment) coupons.getSupportFragmentManager().getFragments().get(0)).fragments.get(0);
        StandInBackEnd.await(() -> usable.adapter.getItemCount() == 1);
        usable.recyclerView.measure(0, 0);
        usable.recyclerView.layout(0, 0, 1080, 1920);
        click(usable.recyclerView.getChildAt(0));
        assertTrue(coupons.isFinishing());
        shadowOf(checkout).receiveResult(picking.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        StandInBackEnd.await(() -> "$89.48".contentEquals(total.getText()));

        // 运费险 $1.99，用积分（Amy 的 120 点里 100 点抵 $2）：$89.47；下单：订单金额、交给支付结果的金额即结算页所示
        layout(checkout);
        click(checkout.findViewById(R.id.switch_insurance));
        StandInBackEnd.await(() -> "$91.47".contentEquals(total.getText()));
        layout(checkout);
        click(checkout.findViewById(R.id.switch_use_point));
        StandInBackEnd.await(() -> "$89.47".contentEquals(total.getText()));
        layout(checkout);
        assertEquals("-$5.00", ((TextView) checkout.findViewById(R.id.tv_item_gift_cart)).getText().toString());
        assertEquals("Coupon", ((TextView) checkout.findViewById(R.id.tv_gift_card)).getText().toString());
        click(checkout.findViewById(R.id.btn_place_order));
        StandInBackEnd.await(() -> "89.47".equals(OrderPaymentManager.getInstance().orderTotal));
        JsonObject order = backEnd.server.store().list("orders").get(0).getAsJsonObject();
        assertEquals("89.47", order.get("order_amount").getAsString());
        // 用过的 SAVE5 不再在可用的优惠券里
        CouponFragment usableAfter = (CouponFragment) ((MyCouponFragment) Robolectric.buildActivity(MyCouponActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0)).fragments.get(0);
        StandInBackEnd.await(() -> usableAfter.recommendHelper != null); // 空页：推荐商品

        // 用过的 100 点已从账户扣除：再结算时只剩 20 点可用
        addToCart("101", 1);
        CheckoutActivity again = checkOutFromTheCartTab();
        StandInBackEnd.await(() -> {
            layout(again);
            TextView points = again.findViewById(R.id.tv_use_point_number);
            return points != null && "20".contentEquals(points.getText());
        });
        // 积分页：余下的 20 点（值 $0.40），明细里有这次用掉的 100 点
        PointActivity pointsPage = PointFragmentTest.openPoints();
        TextView left = pointsPage.findViewById(R.id.titleView);
        StandInBackEnd.await(() -> "20".contentEquals(left.getText()));
        assertEquals("= $0.40", ((TextView) pointsPage.findViewById(R.id.subtitleView)).getText().toString());
        assertEquals("-100", PointFragmentTest.recordPoints(pointsPage, 3));
    }

    private static void click(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    private void keepAddress() {
        keepAddress("1", "1 Main St", 1);
    }

    private void keepAddress(String id, String street, int isDefault) {
        backEnd.server.store().add("addresses", JsonParser.parseString("{\"address_id\":\"" + id + "\",\"user_id\":\"2001\",\"firstname\":\"Amy\","
                + "\"lastname\":\"Lee\",\"tel\":\"5550100\",\"addressline1\":\"" + street + "\",\"city\":\"Austin\","
                + "\"province\":\"TX\",\"country_name\":\"United States\",\"country_code\":\"US\",\"zipcode\":\"73301\","
                + "\"is_default_address\":" + isDefault + "}").getAsJsonObject());
    }

    @Test
    public void placingWithoutAnAddressAsksForOneThatTheAddressRowAdds() throws Exception {
        // Amy 存着地址，新注册的用户没有
        AccountSignIn.signIn();
        keepAddress();
        AccountSignIn.register("ben@example.com");
        addToCart("101", 1);
        CheckoutActivity checkout = openCheckout();
        TextView total = checkout.findViewById(R.id.tv_checkout_total);
        StandInBackEnd.await(() -> total.getText().length() > 0);

        checkout.findViewById(R.id.btn_place_order).performClick();
        StandInBackEnd.await(() -> "Please add a shipping address".equals(ShadowToast.getTextOfLatestToast()));

        // 地址行提示添加：在地址页（选择地址）新增的地址带回结算页，用它下单
        layout(checkout);
        assertEquals("Add a new address", ((TextView) checkout.findViewById(R.id.tv_address)).getText().toString());
        ShadowActivity.IntentForResult picking = pickAddress(checkout);
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, picking.intent).setup().get();
        StandInBackEnd.await(() -> book.findViewById(R.id.tv_address_empty).isShown());
        click(book.findViewById(R.id.btn_add_address));
        ShadowActivity.IntentForResult adding = shadowOf(book).getNextStartedActivityForResult();
        Activity form = AddressBookTest.openForm(adding.intent);
        AddressBookTest.fillAddress(form, "Los Angeles");
        click(form.findViewById(R.id.btn_save_address));
        StandInBackEnd.await(form::isFinishing);
        shadowOf(book).receiveResult(adding.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(book.isFinishing());
        assertOrderGoesTo(checkout, book, picking, "200 N Spring St");
    }

    @Test
    public void theAddressRowPicksAnotherAddressForTheOrder() throws Exception {
        AccountSignIn.signIn();
        addToCart("101", 1);
        keepAddress();
        keepAddress("2", "9 Elm St", 0);
        CheckoutActivity checkout = checkOutFromTheCartTab();
        StandInBackEnd.await(() -> checkout.findViewById(R.id.tv_checkout_total).isShown());
        ShadowActivity.IntentForResult picking = pickAddress(checkout);
        assertEquals("1", picking.intent.getStringExtra("address_id"));
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, picking.intent).setup().get();
        RecyclerView rows = book.findViewById(R.id.rv_address);
        StandInBackEnd.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        click(rows.getChildAt(1).findViewById(R.id.ll_root));
        StandInBackEnd.await(book::isFinishing);
        assertOrderGoesTo(checkout, book, picking, "9 Elm St");
    }

    /** 点结算页的地址行：以选择地址打开地址页 */
    private static ShadowActivity.IntentForResult pickAddress(CheckoutActivity checkout) throws InterruptedException {
        // 地址行在结算信息回来之后才进列表
        StandInBackEnd.await(() -> {
            layout(checkout);
            return checkout.findViewById(R.id.tv_address) != null;
        });
        click((View) checkout.findViewById(R.id.tv_address).getParent());
        ShadowActivity.IntentForResult picking = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), picking.intent.getComponent().getClassName());
        assertEquals(1, picking.intent.getIntExtra("operationType", 0));
        return picking;
    }

    /** 地址页带回的地址显示在结算页，下的订单用它 */
    private void assertOrderGoesTo(CheckoutActivity checkout, AddressActivity book, ShadowActivity.IntentForResult picking, String street)
            throws InterruptedException {
        shadowOf(checkout).receiveResult(picking.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        StandInBackEnd.await(() -> {
            layout(checkout);
            return ((TextView) checkout.findViewById(R.id.tv_address)).getText().toString().startsWith(street);
        });
        click(checkout.findViewById(R.id.btn_place_order));
        StandInBackEnd.await(() -> backEnd.server.store().list("orders").size() == 1);
        JsonObject order = backEnd.server.store().list("orders").get(0).getAsJsonObject();
        assertEquals(street, order.getAsJsonObject("address").get("addressline1").getAsString());
    }

    @Test
    public void aFailedCheckoutInfoShowsTheErrorPage() throws Exception {
        AccountSignIn.signIn();
        CheckoutActivity checkout = openCheckout();
        StandInBackEnd.await(() -> {
            View reload = checkout.findViewById(R.id.tv_reload);
            return reload != null && reload.isShown();
        });
    }

    /** 购物车页的结算按钮打开结算页 */
    private static CheckoutActivity checkOutFromTheCartTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_main_cart);
        RecyclerView lines = main.findViewById(R.id.rv_cart);
        StandInBackEnd.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        ButterKnifeClicks.enable();
        View button = main.findViewById(R.id.btn_check_out);
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();
    }

    /** 购物车的结算按钮所发的 Intent：startActivity(new Intent(context, CheckoutActivity.class)) */
    private static CheckoutActivity openCheckout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private static void layout(CheckoutActivity checkout) {
        RecyclerView list = checkout.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static void addToCart(String goodsId, int number) throws Exception {
        RequestParam param = new RequestParam();
        param.put("goods_id", goodsId);
        param.put("num", number);
        Object added = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.getCartService().addToCart(param.createRequestBody(), continuation));
        assertTrue(added != null);
    }
}
