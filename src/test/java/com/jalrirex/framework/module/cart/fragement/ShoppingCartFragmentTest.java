package com.jalrirex.framework.module.cart.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.response.cart.OperateResponse;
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
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 购物车标签：加购（同商品页经 CartManager）后打开标签，看到商品与替身后端给出的合计，优惠提示打开享受优惠弹框；加数量后合计更新，
 * 结算打开结算页；删除后显示空购物车；购物车页的空购物车显示推荐商品；请求失败时显示重新加载页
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

    @Test
    public void addedGoodsShowInTheCartTabWhereQuantityTotalCheckoutAndDeleteWork() throws Exception {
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
