package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.framework.bean.product.TeamDetail;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.view.dialog.JalriRexShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInBackEnd;

/**
 * 拼团页（经 Intent 打开，参数与另一版商品详情的入口相同：GOODS_ID、GOODS_IMAGE）：组队中的队伍、倒计时与成员，
 * 邀请好友打开分享对话框，我的免单打开网页；取不到队伍时显示出错页；组队成功去购物车购买，组队失败关闭页面；
 * 参团后通知未打开时提示一次去打开
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 防连点：下一次点击在半秒之后 */
    private static void clickLater() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ButterKnifeClicks.enable();
    }

    private static GroupPurchaseActivity open(Intent intent) {
        return Robolectric.buildActivity(GroupPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTeamAndInvitesFriendsThroughTheShareDialog() throws Exception {
        GroupPurchaseActivity activity = open(new Intent().putExtra("GOODS_ID", "101").putExtra("GOODS_IMAGE", "http://127.0.0.1/101.jpg"));
        StandInBackEnd.await(() -> activity.teamDetail != null);

        assertEquals(activity.getString(R.string.end_at), activity.tvGroupContent.getText().toString());
        assertEquals(View.VISIBLE, activity.cvCountdownTimer.getVisibility());
        assertEquals(2, activity.rvTeamMember.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.btnExpand.getVisibility());

        clickLater();
        activity.btnInviteFriends.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JalriRexShareDialog dialog = (JalriRexShareDialog) activity.getSupportFragmentManager().findFragmentByTag("JalriRexShareDialog");
        assertEquals("Join my team and get it free", dialog.getShareTitle());
        assertEquals("http://127.0.0.1/101.jpg", dialog.getShareImage());

        clickLater();
        activity.flMyFreeOrder.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/group/my_free_orders", browser.getStringExtra("url"));
    }

    @Test
    public void aGoodsWithoutATeamShowsTheErrorPage() throws Exception {
        GroupPurchaseActivity activity = open(new Intent().putExtra("GOODS_ID", "999"));
        View retry = activity.multiStateView.findViewById(R.id.btn_retry);
        StandInBackEnd.await(() -> retry.isShown());
        assertFalse(activity.llTeamView.isShown());
    }

    @Test
    public void aFormedTeamGoesToTheCartAndAFailedOneCloses() throws Exception {
        TeamDetail formed = new TeamDetail();
        formed.team_status = 1;
        formed.is_have_join = 1;
        GroupPurchaseActivity activity = open(new Intent().putExtra("GOODS_ID", "101").putExtra("TEAM_DETAIL", formed));
        assertEquals(activity.getString(R.string.group_team_formed), activity.tvGroupContent.getText().toString());
        assertEquals(activity.getString(R.string.group_success), activity.btnInviteFriends.getText().toString());
        clickLater();
        activity.btnInviteFriends.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TeamDetail failed = new TeamDetail();
        failed.team_status = 2;
        failed.is_have_join = 1;
        GroupPurchaseActivity failedPage = open(new Intent().putExtra("GOODS_ID", "101").putExtra("TEAM_DETAIL", failed));
        assertEquals(failedPage.getString(R.string.group_failed), failedPage.tvGroupContent.getText().toString());
        clickLater();
        failedPage.btnInviteFriends.performClick();
        assertTrue(failedPage.isFinishing());
    }

    @Test
    public void aJoinerWithNotificationsOffIsAskedOnceToTurnThemOn() {
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        TeamDetail joined = new TeamDetail();
        joined.is_have_join = 1;
        Intent intent = new Intent().putExtra("GOODS_ID", "101").putExtra("TEAM_DETAIL", joined).putExtra("IS_OPEN_GROUP", true);

        GroupPurchaseActivity first = open(intent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(first).getNextStartedActivity().getAction());

        open(intent);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
