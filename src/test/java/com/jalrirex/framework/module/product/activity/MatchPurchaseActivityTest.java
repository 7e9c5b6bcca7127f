package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.framework.remote.model.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * 搭配购（商品详情页以 GOODS_SN 打开）：列出搭配商品，勾选的商品加入购物车；无搭配、请求失败时为空列表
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

        MatchPurchaseActivity activity = open("ZF101");
        StandInBackEnd.await(() -> activity.fragment != null && activity.fragment.adapter != null && activity.fragment.adapter.getData().size() == 1);
        ProductBean shown = activity.fragment.adapter.getData().get(0);
        assertEquals("102", shown.getGoodsId());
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
