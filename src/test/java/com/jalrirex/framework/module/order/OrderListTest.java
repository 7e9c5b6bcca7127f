package com.jalrirex.framework.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.order.activity.OrderActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.fragment.OrderFragment;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkLauncher;
import server.StandInBackEnd;

/**
 * 我的订单：个人中心的订单入口打开 OrderActivity，列出登录用户下的订单（订单号、状态、金额、商品图），点击打开订单详情；
 * 没有订单显示空页，请求失败显示出错页（重试）
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static OrderFragment orders(Intent intent) {
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                return (OrderFragment) fragment;
            }
        }
        throw new AssertionError("no OrderFragment");
    }

    @Test
    public void theOrdersEntryListsTheUsersOrders() throws Exception {
        AccountSignIn.signIn();
        AccountSignIn.placeOrder();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_main_account);
        ButterKnifeClicks.enable();
        View entry = main.findViewById(R.id.view_orders);
        assertTrue(entry.isShown() && entry.isEnabled());
        entry.performClick();
        ShadowLooper.idleMainLooper();
        OrderFragment list = orders(shadowOf(main).getNextStartedActivity());

        StandInBackEnd.await(() -> list.loaded && list.adapter.getItemCount() == 1);
        RecyclerView rows = list.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View row = rows.getChildAt(0);
        assertEquals("U90001", OrderDetailTest.text(row, R.id.tv_order_sn));
        assertEquals("Unpaid", OrderDetailTest.text(row, R.id.tv_order_status));
        assertEquals("$30.98", OrderDetailTest.text(row, R.id.tv_order_amount)); // $25.99 and standard shipping
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ll_goods_img)).getChildCount());

        row.performClick();
        Intent detail = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("90001", detail.getStringExtra("orderId"));
    }

    @Test
    public void noOrdersShowTheEmptyViewAndAFailedCallTheErrorView() throws Exception {
        AccountSignIn.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkLauncher.openDeepLink(from, new DeepLinkBean("10", null, null));
        OrderFragment empty = orders(shadowOf(from).getNextStartedActivity());
        StandInBackEnd.await(() -> empty.loaded && empty.stateView.getViewState() == 2);

        backEnd.server.stop();
        OrderFragment failed = orders(new Intent(from, OrderActivity.class));
        StandInBackEnd.await(() -> {
            View retry = failed.stateView.findViewById(R.id.btn_page_retry);
            return retry != null && retry.isShown();
        });
    }
}
