package com.jalrirex.framework.module.community.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.LiveApi;
import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.module.community.adapter.LiveCouponAdapter;
import com.jalrirex.framework.module.product.ButterKnifeClicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInBackEnd;

/**
 * The live rooms' widgets, each put in an activity as the rooms put them: the coupon pop-up and the coupon list
 * claim a live coupon only for a signed-in user (and the list not before the show starts); the attribute view
 * adds the goods of the loaded size to the cart, and nothing while no size is loaded; the goods panel shows the
 * room's goods once they come, the one being tried on first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWidgetsTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private FragmentActivity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** ButterKnife's click flag stays off after the last click: the next test classes need it on */
    @After
    public void enableClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    /** The Zego room's coupon (7002) as the stand-in keeps it. */
    private CommunityLiveItemsBean.CouponBean liveCoupon() {
        JsonObject room = backEnd.server.store().list("community_lives").get(1).getAsJsonObject();
        return new Gson().fromJson(room.get("coupon"), CommunityLiveItemsBean.CouponBean.class);
    }

    /** A click after ButterKnife's and ClickUtils' debounce intervals. */
    private static void click(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        ButterKnifeClicks.enable();
        view.performClick();
    }

    private static Intent nextStarted() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void popUpCouponOpensSignInThenClaimsForASignedInUser() throws Exception {
        LivePopCouponView popUp = new LivePopCouponView(host);
        host.setContentView(popUp);
        popUp.show(null, liveCoupon(), -1L);
        assertEquals(View.VISIBLE, popUp.tvClaim.getVisibility());

        click(popUp.tvClaim);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        int received = backEnd.server.store().list("received_coupons").size();

        AccountSignIn.signIn();
        click(popUp.tvClaim);
        StandInBackEnd.await(() -> popUp.tvUnavailable.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, popUp.tvClaim.getVisibility());
        assertEquals("Claimed", popUp.tvUnavailable.getText().toString());
        assertEquals("LIVE20", backEnd.server.store().list("received_coupons").get(received).getAsJsonObject().get("couponId").getAsString());
    }

    @Test
    public void couponListClaimsOnlyOnceTheShowHasStarted() throws Exception {
        AccountSignIn.signIn();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        LiveCouponAdapter adapter = new LiveCouponAdapter(new ArrayList<>(Collections.singletonList(liveCoupon())));
        adapter.setClaimEnabled(false);
        list.setAdapter(adapter);
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        int received = backEnd.server.store().list("received_coupons").size();
        list.getChildAt(0).findViewById(R.id.tv_community_live_coupon_claim).performClick();
        assertEquals(host.getString(R.string.live_coupon_calim_failed_pending), ShadowToast.getTextOfLatestToast());

        adapter.setClaimEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.tv_community_live_coupon_claim).performClick();
        StandInBackEnd.await(() -> adapter.getData().get(0).getStatus() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView claimed = list.getChildAt(0).findViewById(R.id.tv_community_live_coupon_claimed);
        assertEquals(View.VISIBLE, claimed.getVisibility());
        assertEquals("Claimed", claimed.getText().toString());
        assertEquals(received + 1, backEnd.server.store().list("received_coupons").size());
    }

    @Test
    public void attributeViewAddsTheLoadedSizeOnceSignedIn() throws Exception {
        AttributeProductView attributes = new AttributeProductView(host);
        host.setContentView(attributes);
        attributes.setLiveId("7002");

        //(with no size loaded the button looks for similar goods instead: CartManager's path, SimilarProductActivityTest's)
        //The room's goods 102 with its one size M: not signed in, the sign-in screen opens
        attributes.setProductId("102");
        StandInBackEnd.await(() -> attributes.productDetail != null && attributes.llSizes.getChildCount() == 1);
        assertEquals("Striped Cotton Shirt", attributes.tvTitle.getText().toString());
        click(attributes.llSizes.getChildAt(0));
        StandInBackEnd.await(() -> attributes.stockCount == 10 && "Add to Bag".equals(attributes.btnAddCart.getText().toString()));
        click(attributes.btnAddCart);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        AccountSignIn.signIn();
        click(attributes.btnAddCart);
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        assertEquals("102", backEnd.server.store().list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void goodsPanelShowsTheRoomsGoodsOnceLoadedTryingOnFirst() throws Exception {
        LiveBottomInGoodsView goods = new LiveBottomInGoodsView(host);
        host.setContentView(goods);
        goods.showLoading();
        goods.setCurrentTryingOnGoodsId("102");
        assertEquals(View.VISIBLE, goods.progressView.getVisibility());

        //As the Zego room's loadLiveItems: the room's goods end the loading
        LiveApi.getInstance().getLiveItems(host, "LC7001", "", new ResultCallback<CommunityLiveItemsBean>() {
            @Override
            public void onSuccess(CommunityLiveItemsBean items) {
                goods.reset();
                goods.setData("7001", items.getGoodsList());
            }
        });
        StandInBackEnd.await(() -> goods.getGoodsBeanList() != null);
        assertEquals(View.GONE, goods.progressView.getVisibility());
        assertEquals(View.VISIBLE, goods.rvBottomInGoodsDetail.getVisibility());

        //The goods being tried on comes first, its page loads the product
        StandInBackEnd.await(() -> goods.rvBottomInGoodsDetail.getChildCount() > 0
                && ((AttributeProductView) goods.rvBottomInGoodsDetail.getChildAt(0)).productDetail != null);
        AttributeProductView first = (AttributeProductView) goods.rvBottomInGoodsDetail.getChildAt(0);
        assertEquals("Striped Cotton Shirt", first.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, first.tvTryingOn.getVisibility());

        click(goods.tvToggleGoods);
        assertEquals(2, goods.listAdapter.getData().size());
        assertEquals(host.getString(R.string.live_product_details), goods.tvToggleGoods.getText().toString());
    }
}
