package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.widget.FloatPlayerFrameLayout;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import server.StandInBackEnd;

/**
 * The YouTube/Facebook live room: the deep link COMMUNITY_LIVE_PLAY opens it through MainActivity; the room shows its
 * title, the Items tab lists its goods with its coupon; receiving the coupon, adding goods to the cart through the
 * attribute dialog, leaving the room puts the player into the small window. Then the paths the room checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityLiveDetailsFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private ActivityController<CommunityLiveDetailsActivity> controller;

    /** the room ends with the test: its guide animation, player and small window go with it */
    @After
    public void leaveTheRoom() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.destroy();
        }
        FloatWindow.destroy();
        // ButterKnife's clicks are let through again from the main looper
        ShadowLooper.idleMainLooper();
    }

    /** opens the room by its deep link and, off Wi-Fi, agrees to watch over mobile data */
    private CommunityLiveDetailsFragment open(String liveId) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=24&url=" + liveId))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityLiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        return enter(next);
    }

    /** the room as the live list opens it (CommunityLiveDetailsActivity.start) */
    private CommunityLiveDetailsFragment enter(Intent intent) {
        controller = Robolectric.buildActivity(CommunityLiveDetailsActivity.class, intent).setup();
        CommunityLiveDetailsFragment room = (CommunityLiveDetailsFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        AlertDialog mobileData = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        mobileData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    private static Intent listIntent(String liveId) {
        return new Intent(ApplicationProvider.getApplicationContext(), CommunityLiveDetailsActivity.class)
                .putExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_ID, liveId)
                .putExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_TYPE, CommunityLiveDetailsActivity.LIVE_TYPE_YOUTUBE);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private void setLiveStatus(String liveId, int status, int remainSeconds) {
        JsonArray lives = backEnd.server.store().list("community_lives");
        for (JsonElement live : lives) {
            if (live.getAsJsonObject().get("id").getAsString().equals(liveId)) {
                live.getAsJsonObject().addProperty("live_status", status);
                live.getAsJsonObject().addProperty("remain_time", remainSeconds);
            }
        }
        backEnd.server.store().put("community_lives", lives);
    }

    @Test
    public void theLiveLinkOpensTheRoomWithItsGoodsCouponCartAndSmallWindow() throws Exception {
        AccountSignIn.signIn();
        CommunityLiveDetailsFragment room = open("7001");
        StandInBackEnd.await(() -> "Summer try-on live".equals(room.tvLiveTitle.getText().toString()));
        assertEquals(2, room.tabLayoutLiveDetails.getTabCount());
        assertEquals("Items", room.tabLayoutLiveDetails.getTabAt(0).getText().toString());

        // the Items tab: the coupon on top, then the room's goods
        CommunityLiveDetailsItemsFragment items = room.itemsFragment;
        StandInBackEnd.await(() -> items.itemAdapter != null && items.itemAdapter.getData().size() == 2);
        assertEquals("101", items.itemAdapter.getData().get(0).getGoodsId());
        View coupon = laidOut(items.recyclerView).getChildAt(0);
        assertEquals("10% OFF", ((TextView) coupon.findViewById(R.id.tv_community_live_details_off)).getText().toString());

        // receive the coupon: kept for Amy, the header then says it is claimed
        coupon.findViewById(R.id.tv_community_live_coupon_claim).performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("received_coupons").toString().contains("LIVE10"));
        StandInBackEnd.await(() -> {
            TextView received = laidOut(items.recyclerView).getChildAt(0).findViewById(R.id.tv_community_live_coupon_claimed);
            return received.getVisibility() == View.VISIBLE && "Claimed".equals(received.getText().toString());
        });

        // add a goods to the cart through the attribute dialog
        RecyclerView list = laidOut(items.recyclerView);
        ButterKnifeClicks.enable();
        list.getChildAt(1).findViewById(R.id.iv_community_live_details_item_buy).performClick();
        StandInBackEnd.await(() -> items.attributeDialog != null && items.attributeDialog.productDetail != null
                && items.attributeDialog.llSizes.getChildCount() > 0);
        AttributeProductDialog dialog = items.attributeDialog;
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged);
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        // leaving the room: the player goes on in the small window
        ShadowSettings.setCanDrawOverlays(true);
        controller.userLeaving();
        assertNotNull(FloatWindow.get());
        assertTrue(room.youTubePlayerView.getParent() instanceof FloatPlayerFrameLayout);
    }

    @Test
    public void theRoomChecksItsStateAndTheSignIn() throws Exception {
        // not signed in: receiving the coupon opens the sign-in
        CommunityLiveDetailsFragment room = open("7001");
        CommunityLiveDetailsItemsFragment items = room.itemsFragment;
        StandInBackEnd.await(() -> items.itemAdapter != null && items.itemAdapter.getHeaderLayoutCount() == 1);
        laidOut(items.recyclerView).getChildAt(0).findViewById(R.id.tv_community_live_coupon_claim).performClick();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(!backEnd.server.store().list("received_coupons").toString().contains("LIVE10"));
        controller.destroy();

        // a room that begins in an hour: the countdown, and no small window on leaving
        setLiveStatus("7001", 1, 3600);
        CommunityLiveDetailsFragment pending = enter(listIntent("7001"));
        StandInBackEnd.await(() -> pending.groupLivePending.getVisibility() == View.VISIBLE);
        ShadowSettings.setCanDrawOverlays(true);
        controller.userLeaving();
        assertNull(FloatWindow.get());
        controller.destroy();

        // a room that isn't found: no title, the player stays loading, leaving does nothing
        CommunityLiveDetailsFragment missing = enter(listIntent("7999"));
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("", missing.tvLiveTitle.getText().toString());
        assertEquals(View.VISIBLE, missing.flProgressPlayer.getVisibility());
        controller.userLeaving();
        assertNull(FloatWindow.get());
    }
}
