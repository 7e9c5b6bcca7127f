package com.jalrirex.framework.module.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 个人中心标签：未登录时显示登录引导，点击打开登录页；登录后显示替身后端给出的用户名、订单数、积分与未付款订单（用户下的订单），
 * 设置入口打开设置页，风格一行打开用户的风格页
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static MainActivity openAccountTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(R.id.tab_main_account);
        return activity;
    }

    /** 点击后推动主 Looper：ButterKnife 的防连点在下一轮消息里才重新放开点击 */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signedOutTheTabPromptsToSignIn() {
        MainActivity activity = openAccountTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_login_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_account_layout).getVisibility());

        click(activity.findViewById(R.id.ll_login_guide));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInTheTabShowsTheUserAndCounts() throws Exception {
        AccountSignIn.signIn();
        AccountSignIn.placeOrder();
        MainActivity activity = openAccountTab();
        TextView points = activity.findViewById(R.id.tv_points_num);
        View unpaid = activity.findViewById(R.id.unPayOrderView);
        TextView orders = activity.findViewById(R.id.tv_orders_num);
        // the kept user shows first; the counts come with user/get_user_info
        StandInBackEnd.await(() -> "1".contentEquals(orders.getText()) && unpaid.getVisibility() == View.VISIBLE);
        assertEquals("120", points.getText().toString());

        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_login_layout).getVisibility());
        assertEquals("amy", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((BadgeFrameLayout) activity.findViewById(R.id.bfl_order_num)).getBadgeCount());
        assertEquals("Unpaid", ((TextView) unpaid.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) unpaid.findViewById(R.id.tv_goods_name)).getText().toString().contains("Midi Dress"));

        click(activity.findViewById(R.id.ll_setting_entry));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStyleRowOpensTheUsersStylePage() throws Exception {
        AccountSignIn.signIn();
        MainActivity activity = openAccountTab();
        View style = activity.findViewById(R.id.fl_jalrirex_style);
        assertTrue(style.isShown() && style.isEnabled());
        ButterKnifeClicks.enable();
        click(style);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalriRexStyleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("USER_ID"));
    }
}
