package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.product.fragment.SwimmingTopBottomFragment;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.util.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import server.StandInBackEnd;

/**
 * 泳装上下装搭配（商品详情的搭配入口打开）：列出上装，加购弹窗选尺码后加入购物车；无搭配信息、请求失败时的空页面
 */
@RunWith(RobolectricTestRunner.class)
public class SwimTopAndBottomActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 按详情页的调用 SwimTopAndBottomActivity.start(context, clothType, type, goodsId) 打开 */
    static SwimTopAndBottomActivity open(int clothType, int type, String goodsId) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent start = new Intent(app, ProductDetailActivity.class);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, start).create().get();
        SwimTopAndBottomActivity.Companion.start(detail, clothType, type, goodsId);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(SwimTopAndBottomActivity.class, intent).setup().get();
    }

    static SwimmingTopBottomFragment list(SwimTopAndBottomActivity activity) {
        return (SwimmingTopBottomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    static String goodsIds(SwimmingTopBottomFragment fragment) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < fragment.getListItemCount(); i++) {
            ids.append(((ProductBean) ((SwimmingTopBottomFragment.ProductTrackingItem) fragment.getListItem(i)).getValue()).getGoodsId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void topsAreListedAndOneIsAddedToTheCart() throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setEmail("amy@example.com");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);

        SwimTopAndBottomActivity activity = open(1, 1, "101");
        StandInBackEnd.await(() -> list(activity) != null && goodsIds(list(activity)).equals("101 102"));
        SwimmingTopBottomFragment fragment = list(activity);
        assertEquals("Match Tops", activity.getToolbar().getTitle().toString());

        RecyclerView recyclerView = fragment.getListView();
        CategoryProductActivityTest.layout(recyclerView);
        recyclerView.getChildAt(0).findViewById(R.id.tv_shopIn).performClick();
        StandInBackEnd.await(() -> activity.getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG) != null);
        AttributeProductDialog dialog = (AttributeProductDialog) activity.getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG);
        StandInBackEnd.await(() -> dialog.productDetail != null && dialog.llSizes.getChildCount() == 1);

        //选尺码 S 后加入购物车
        ButterKnifeClicks.enable();
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged);
        // the add-to-cart click guard (ClickUtils) times by SystemClock: a click an earlier test left must not swallow this one
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL));
        ButterKnifeClicks.enable();
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        CartManager.getInstance().refreshCartCount(activity, false);
        StandInBackEnd.await(() -> "1".equals(dialog.bflCartNum.getBadgeText()));
        assertEquals("101", backEnd.server.store().list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void onlyASoldOutTopShowsTheSoldOutLabel() throws Exception {
        //上装 102 已售罄
        JsonArray goods = backEnd.server.store().list("goods");
        goods.get(1).getAsJsonObject().addProperty("is_sold_out", 1);
        backEnd.server.store().put("goods", goods);

        SwimTopAndBottomActivity activity = open(1, 1, "101");
        StandInBackEnd.await(() -> list(activity) != null && goodsIds(list(activity)).equals("101 102"));
        RecyclerView recyclerView = list(activity).getListView();
        CategoryProductActivityTest.layout(recyclerView);
        assertEquals(View.GONE, recyclerView.getChildAt(0).findViewById(R.id.tv_sell_out).getVisibility());
        assertEquals(View.VISIBLE, recyclerView.getChildAt(1).findViewById(R.id.tv_sell_out).getVisibility());
    }

    @Test
    public void noMatchInfoAndAFailedRequestShowTheEmptyPage() throws Exception {
        //商品没有搭配信息
        SwimTopAndBottomActivity none = open(-1, -1, "102");
        MultiStateView stateView = none.findViewById(R.id.state_view);
        StandInBackEnd.await(() -> stateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertNull(list(none));

        //搭配分组请求失败
        backEnd.server.route("POST", "/goods/get_swim_match_groups", call -> {
            call.status = 500;
            return new JsonObject();
        });
        SwimTopAndBottomActivity failed = open(1, 1, "101");
        MultiStateView failedState = failed.findViewById(R.id.state_view);
        StandInBackEnd.await(() -> failedState.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertNull(list(failed));
    }
}
