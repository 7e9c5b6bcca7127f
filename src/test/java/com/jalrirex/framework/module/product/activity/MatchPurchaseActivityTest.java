package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * 搭配购（商品详情页的搭配购一行显示合计价与原价，点击以 GOODS_SN 打开）：列出搭配商品与价格，勾选的商品加入购物车；无搭配、请求失败时为空列表
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPurchaseActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 按 ProductDetailFragment.openMatchPurchase 的 extras 打开 */
    static MatchPurchaseActivity open(String goodsSn) {
        Intent intent = new Intent().putExtra("GOODS_SN", goodsSn);
        return Robolectric.buildActivity(MatchPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void matchedGoodsAreListedAndTheSelectedOnesAddedToTheCart() throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setEmail("amy@example.com");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);

        //商品详情页的搭配购一行：搭配商品的合计价与原价，点击打开搭配购页
        ProductDetailFragment detail = ProductDetailActivityTest.open("101", "ZF101");
        StandInBackEnd.await(() -> ProductDetailActivityTest.showing(detail, "101")
                && detail.productAdapter.getData().stream().anyMatch(item -> ((AdapterBean<?>) item).type == 31));
        View look = ProductDetailActivityTest.row(detail, 31);
        String price = CurrencyManager.getInstance().formatDefault(18.50, 2);
        assertEquals(price, ProductDetailActivityTest.text(look, R.id.tv_total_price));
        assertEquals(price, ProductDetailActivityTest.text(look, R.id.tv_market_price));
        View openLook = look.findViewById(R.id.lly_add_del);
        assertTrue(openLook.isShown() && openLook.isEnabled());
        openLook.performClick();
        MatchPurchaseActivity activity = Robolectric.buildActivity(MatchPurchaseActivity.class,
                shadowOf(detail.getActivity()).getNextStartedActivity()).setup().get();
        StandInBackEnd.await(() -> activity.fragment != null && activity.fragment.adapter != null && activity.fragment.adapter.getData().size() == 1);
        ProductBean shown = activity.fragment.adapter.getData().get(0);
        assertEquals("102", shown.getGoodsId());
        RecyclerView list = activity.fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(price, ProductDetailActivityTest.text(list.getChildAt(0), R.id.tv_match_product_price_9m));
        //有商品时不显示空数据的文字
        assertFalse(activity.findViewById(R.id.emptyView).isShown());
        //默认全选
        assertEquals(1, activity.fragment.getSelectedProducts().size());

        //加入购物车一开始就可点
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_match_add_cart_9m).isEnabled());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_match_add_cart_9m));
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        assertEquals("102", backEnd.server.store().list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
        StandInBackEnd.await(() -> {
            CartCountEvent event = EventBus.getDefault().getStickyEvent(CartCountEvent.class);
            return event != null && event.count == 1;
        });
    }

    @Test
    public void noMatchAndAFailedRequestShowAnEmptyList() throws Exception {
        MatchPurchaseActivity none = open("ZF102");
        StandInBackEnd.await(() -> none.fragment != null && none.fragment.stateView != null && none.fragment.stateView.getViewState() == 2);

        backEnd.server.route("POST", "/goods/get_collocation_buy", call -> {
            call.status = 500;
            return new JsonObject();
        });
        MatchPurchaseActivity failed = open("ZF101");
        StandInBackEnd.await(() -> failed.fragment != null && failed.fragment.stateView != null && failed.fragment.stateView.getViewState() == 2);
        assertFalse(failed.hasSelection);
    }
}
