package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.bean.community.ZegoLiveMessageBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInBackEnd;

/**
 * The Zego live room: the deep link COMMUNITY_LIVE_PLAY_ZEGO opens it through MainActivity; the room joins its Zego
 * room and plays, counts its viewers, takes a comment, a like and a reminder, opens its goods and adds one to the cart
 * through the attribute dialog, and receives its coupon. Then the paths the room checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityLiveDetailsFragmentZegoTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private ActivityController<CommunityLiveDetailsActivity> controller;

    /** leaves the room (its Zego room too) and turns ButterKnife's click flag back on for the next test classes */
    @After
    public void leaveRoom() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.destroy();
        }
        ButterKnifeClicks.enable();
    }

    /** opens the room by its deep link and, off Wi-Fi, agrees to watch over mobile data */
    private CommunityLiveDetailsFragmentZego open(String liveId) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=28&url=" + liveId))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityLiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(CommunityLiveDetailsActivity.class, next).setup();
        CommunityLiveDetailsFragmentZego room = (CommunityLiveDetailsFragmentZego) controller.get().getSupportFragmentManager().getFragments().get(0);
        AlertDialog mobileData = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        mobileData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ButterKnifeClicks.enable();
        return room;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** types a comment into the room's input dialog and sends it */
    private void sendComment(CommunityLiveDetailsFragmentZego room, String text) {
        click(room.tvReply);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_text)).setText(text);
        click(input.findViewById(R.id.btn_send_edit));
    }

    private static boolean hasComment(CommunityLiveDetailsFragmentZego room, String content) {
        if (room.commentsAdapter == null) {
            return false;
        }
        for (ZegoLiveMessageBean bean : room.commentsAdapter.getData()) {
            if (content.equals(String.valueOf(bean.getContent()))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theZegoLinkOpensTheRoomForChatLikesRemindersGoodsAndCoupons() throws Exception {
        AccountSignIn.signIn();
        CommunityLiveDetailsFragmentZego room = open("7002");

        // the room joins its Zego room and plays: the live badge with the viewers (50 + the one watching), our join in the chat
        StandInBackEnd.await(() -> room.roomLoggedIn && room.isLiving && room.flLoading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, room.playerView.getVisibility());
        assertEquals(View.VISIBLE, room.llLiveViewNumber.getVisibility());
        assertEquals("51", room.tvViewNumber2.getText().toString());
        assertTrue(hasComment(room, "joined"));

        // a second viewer joins the same Zego room: the count and the chat follow
        ZegoLiveRoom.setUser("v2", "Zoe");
        ZegoLiveRoom other = new ZegoLiveRoom();
        other.initSDK(0L, new byte[0], code -> other.loginRoom("room7002", 2, (error, streams) -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("52", room.tvViewNumber2.getText().toString());
        assertEquals("Zoe", room.commentsAdapter.getData().get(room.commentsAdapter.getData().size() - 1).getNickname());
        other.logoutRoom();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("51", room.tvViewNumber2.getText().toString());

        // a comment: kept by the back end and shown in the chat
        sendComment(room, "Love this coat!");
        StandInBackEnd.await(() -> hasComment(room, "Love this coat!"));
        assertTrue(backEnd.server.store().list("live_comments").toString().contains("Love this coat!"));

        // a like: the count comes back from the back end (3 + 1)
        click(room.ivLike);
        StandInBackEnd.await(() -> "4".equals(room.tvLike.getText().toString()));
        // the room counts the like before the back end answers: wait for the back end to keep it
        StandInBackEnd.await(() -> backEnd.server.store().list("live_likes").size() == 1);

        // the reminder
        click(room.tvRemindMe);
        StandInBackEnd.await(() -> !room.tvRemindMe.isEnabled());
        assertEquals("Reminder set", room.tvRemindMe.getText().toString());
        assertEquals(1, backEnd.server.store().list("live_subscriptions").size());

        // the goods: the panel lists the room's goods; add one to the cart through the attribute dialog
        click(room.ivGoodsGif);
        assertEquals(View.VISIBLE, room.liveBottomInGoodsView.getVisibility());
        StandInBackEnd.await(() -> room.liveBottomInGoodsView.getGoodsBeanList() != null);
        assertEquals("102", room.liveBottomInGoodsView.getGoodsBeanList().get(0).getGoodsId());
        click(room.liveBottomInGoodsView.tvToggleGoods);
        laidOut(room.liveBottomInGoodsView.rvBottomInGoodsList).getChildAt(0)
                .findViewById(R.id.iv_community_live_details_item_buy).performClick();
        StandInBackEnd.await(() -> room.attributeDialog != null && room.attributeDialog.productDetail != null
                && room.attributeDialog.llSizes.getChildCount() > 0);
        AttributeProductDialog dialog = room.attributeDialog;
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged);
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        dialog.dismissAllowingStateLoss();
        click(room.viewMask);

        // the coupon: the room's coupon is listed and received
        click(room.ivCoupon);
        StandInBackEnd.await(() -> room.couponAdapter != null && room.couponAdapter.getData().size() == 1);
        View coupon = laidOut(room.rvBottomIn).getChildAt(0);
        assertEquals("$5 OFF", ((TextView) coupon.findViewById(R.id.tv_community_live_details_off)).getText().toString());
        coupon.findViewById(R.id.tv_community_live_coupon_claim).performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("received_coupons").toString().contains("LIVE20"));
    }

    @Test
    public void theRoomChecksTheSignInTheEndAndAMissingRoom() throws Exception {
        // not signed in: commenting and liking open the sign-in; the reminder is refused by the back end
        CommunityLiveDetailsFragmentZego room = open("7002");
        StandInBackEnd.await(() -> room.isLiving);
        sendComment(room, "Hello");
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        click(room.ivLike);
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        click(room.tvRemindMe);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.tvRemindMe.isEnabled());
        assertFalse(backEnd.server.store().list("live_comments").toString().contains("Hello"));
        assertEquals(0, backEnd.server.store().list("live_likes").size());
        assertEquals(0, backEnd.server.store().list("live_subscriptions").size());
        controller.destroy();

        // the ended room: its replay, no live chat; its comments are counted and listed under the replay
        CommunityLiveDetailsFragmentZego ended = open("7003");
        StandInBackEnd.await(() -> ended.isLiveEnded && ended.endCommentsAdapter != null && ended.endCommentsAdapter.getData().size() == 2);
        assertFalse(ended.isLiving);
        assertEquals(View.GONE, ended.tvReply.getVisibility());
        assertEquals(View.GONE, ended.rvComments.getVisibility());
        assertEquals(View.VISIBLE, ended.ivReplyEnd.getVisibility());
        assertEquals("2", ended.tvReplyEnd.getText().toString());
        click(ended.ivReplyEnd);
        assertEquals("Comments (2)", ended.tvBottomInTitle.getText().toString());
        assertEquals("What size is the model wearing?", String.valueOf(ended.endCommentsAdapter.getData().get(0).getContent()));
        controller.destroy();

        // a room that is not there: the connect-failed view with refresh, no line switch
        CommunityLiveDetailsFragmentZego missing = open("7999");
        StandInBackEnd.await(() -> missing.clConnectFail != null && missing.clConnectFail.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, missing.clLiveDetails.getVisibility());
        assertEquals(View.GONE, missing.tvSwitchLine.getVisibility());
        assertNull(missing.liveBean);
    }
}
