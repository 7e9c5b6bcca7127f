package com.jalrirex.framework.module.cart.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.browser.payment.PaymentBrowserActivity;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.cart.dialog.ShoppingCartEnjoyDiscountDialog;
import com.jalrirex.framework.module.payment.CheckoutActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.model.CurrencyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInBackEnd;

/**
 * 购物车标签：加购（同商品页经 CartManager）后打开标签，看到商品与替身后端给出的合计，优惠提示打开享受优惠弹框；加数量后合计更新，
 * 结算打开结算页；删除后显示空购物车；快捷支付经付款服务放行带回 token 时以付款人的地址打开结算页，未放行或 token 不对时不打开；
 * 购物车页的空购物车显示推荐商品；请求失败时显示重新加载页；每个用户的购物车是自己的
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static MainActivity openCartTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(R.id.tab_main_cart);
        return activity;
    }

    static void click(View view) throws Exception {
        ButterKnifeClicks.enable();
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String price(String usd) {
        return CurrencyManager.getInstance().formatDefault(Double.parseDouble(usd), 2);
    }

    /** 加购一件 101（同商品页经 CartManager） */
    static void addGoods() throws Exception {
        OperateResponse[] added = new OperateResponse[1];
        CartManager.getInstance().addGoodsWithNum(RuntimeEnvironment.getApplication(), null, "101", null, 1,
                new ResultSubscriber<OperateResponse>() {
                    @Override
                    public void onResult(OperateResponse response) {
                        added[0] = response;
                    }
                });
        StandInBackEnd.await(() -> added[0] != null);
        assertEquals(0, added[0].error);
    }

    @Test
    public void addedGoodsShowInTheCartTabWhereQuantityTotalCheckoutAndDeleteWork() throws Exception {
        addGoods();
        MainActivity activity = openCartTab();
        RecyclerView lines = activity.findViewById(R.id.rv_cart);
        TextView total = activity.findViewById(R.id.tv_total_price_pay);
        StandInBackEnd.await(() -> lines.getAdapter().getItemCount() == 1 && price("25.99").contentEquals(total.getText()));
        View line = lines.getLayoutManager().findViewByPosition(0);
        assertEquals("Floral Print Midi Dress", ((TextView) line.findViewById(R.id.tv_cart_goods_name)).getText().toString());

        // 优惠提示：点击打开享受优惠弹框，列出该分组的商品
        assertEquals("Enjoy 10% off the goods of this sale", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        click(activity.findViewById(R.id.rl_tip));
        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCartFragment).findFirst().get();
        ShoppingCartEnjoyDiscountDialog dialog = (ShoppingCartEnjoyDiscountDialog) fragment.getChildFragmentManager().findFragmentByTag("enjoy_discount");
        assertEquals("Enjoy 10% off the goods of this sale", dialog.tvTitle.getText().toString());
        assertEquals(1, dialog.recyclerView.getAdapter().getItemCount());
        click(dialog.ivClose);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("enjoy_discount"));

        click(line.findViewById(R.id.iv_cart_goods_plus));
        StandInBackEnd.await(() -> price("51.98").contentEquals(total.getText()));
        View changed = lines.getLayoutManager().findViewByPosition(0);
        StandInBackEnd.await(() -> "2".contentEquals(((TextView) changed.findViewById(R.id.tv_cart_goods_number)).getText()));

        click(activity.findViewById(R.id.btn_check_out));
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(lines.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_cart_goods_delete));
        StandInBackEnd.await(() -> activity.findViewById(R.id.ll_cart_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_cart_bottom).getVisibility());
    }

    @Test
    public void eachUserKeepsTheirOwnBag() throws Exception {
        // Amy 加购 101；新注册的用户的购物车是空的，他加购的不在 Amy 的购物车里
        AccountSignIn.signIn();
        addGoods();
        AccountSignIn.register("ben@example.com");
        MainActivity ben = openCartTab();
        StandInBackEnd.await(() -> ben.findViewById(R.id.ll_cart_empty).isShown());
        addGoods();
        AccountSignIn.signIn();
        MainActivity amy = openCartTab();
        RecyclerView lines = amy.findViewById(R.id.rv_cart);
        TextView total = amy.findViewById(R.id.tv_total_price_pay);
        StandInBackEnd.await(() -> lines.getAdapter().getItemCount() == 1 && price("25.99").contentEquals(total.getText()));
    }

    /** 购物车的快捷支付按钮打开快捷支付页（请求码 223），点页面的"支付"链接，把支付页的结果交回购物车 */
    static MainActivity quickPay() throws Exception {
        addGoods();
        MainActivity activity = openCartTab();
        View button = activity.findViewById(R.id.btn_quick_pay);
        StandInBackEnd.await(button::isShown);
        assertTrue(button.isEnabled());
        click(button);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(223, started.requestCode & 0xffff); // 经 Fragment 发起: 高位为 Fragment 的序号
        PaymentBrowserActivity pay = Robolectric.buildActivity(PaymentBrowserActivity.class, started.intent).setup().get();
        String html;
        try (InputStream in = new URL(pay.getUrl()).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        String payLink = Uri.parse(pay.getUrl()).buildUpon().encodedPath("").encodedQuery(null).build() + link.group(1);
        shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, payLink);
        assertTrue(pay.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return activity;
    }

    @Test
    public void aQuickPayLetThroughOpensCheckoutWithThePayersAddress() throws Exception {
        JsonObject approved = new JsonObject(); // 付款服务放行替身后端的付款人
        approved.addProperty("payer_id", "PAYERAMY01");
        backEnd.server.store().add("quickpay_approved", approved);
        MainActivity activity = quickPay();
        StandInBackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());

        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();
        StandInBackEnd.await(() -> checkout.findViewById(R.id.tv_address) != null);
        assertEquals("Amy Stone", ((TextView) checkout.findViewById(R.id.tv_first_name)).getText().toString());
        assertTrue(((TextView) checkout.findViewById(R.id.tv_address)).getText().toString().startsWith("500 Pine St"));
    }

    @Test
    public void aQuickPayNotLetThroughOrWithAnotherTokenOpensNothing() throws Exception {
        MainActivity activity = quickPay(); // 未放行：支付页取消，不带 token
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCartFragment).findFirst().get();
        fragment.onActivityResult(223, Activity.RESULT_OK, new Intent().putExtra("quickpay_token", "EC-9")
                .putExtra("quickpay_payerid", "PAYERAMY01"));
        StandInBackEnd.await(() -> "Quick pay was not approved".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCartPageShowsAnEmptyCartWithRecommendations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CartManager.openCart(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());

        CartActivity activity = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        RecyclerView recommend = activity.findViewById(R.id.rv_cart_recommend);
        StandInBackEnd.await(() -> recommend.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_cart_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_cart_bottom).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheReloadPage() throws Exception {
        backEnd.server.stop();
        MainActivity activity = openCartTab();
        StandInBackEnd.await(() -> activity.findViewById(R.id.tv_reload) != null
                && activity.findViewById(R.id.tv_reload).isShown());
        assertNotNull(activity.findViewById(R.id.tv_reload));
    }
}
