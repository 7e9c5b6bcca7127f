package com.jalrirex.framework.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import server.StandInBackEnd;

/**
 * 首页标签：CMS 频道与频道页的坑位、浮窗广告；频道加载失败时的重试
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_main_home);
    }

    @Test
    public void homeTabShowsTheChannelsAndTheirBannersAndTheFloatingBannerOpensItsDeepLink() throws Exception {
        //浮窗广告（adverts_id=1）：点击打开购物车（deep link 类型 12）
        backEnd.server.route("GET", "/images/floating.png", call -> new JsonObject());
        JsonObject pit = new JsonObject();
        pit.addProperty("name", "Bag deal");
        pit.addProperty("image", backEnd.server.baseUrl() + "images/floating.png");
        pit.addProperty("actionType", "12");
        JsonArray pits = new JsonArray();
        pits.add(pit);
        JsonObject floating = new JsonObject();
        floating.addProperty("adverts_id", "1");
        floating.add("list", pits);
        backEnd.server.store().add("cms_adverts", floating);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        assertNotNull(home);
        StandInBackEnd.await(() -> home.tabLayout.getTabCount() == 2);
        assertEquals("Women", home.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Men", home.tabLayout.getTabAt(1).getText().toString());

        HomeChannelFragment women = (HomeChannelFragment) home.pagerAdapter.getItem(0);
        StandInBackEnd.await(() -> women.adapter != null && women.adapter.getData().size() == 1);
        assertEquals("New in", women.adapter.getData().get(0).name);

        StandInBackEnd.await(() -> home.overlayBanner.getVisibility() == View.VISIBLE);
        home.overlayBanner.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failingChannelsShowTheErrorViewWhoseRetryAsksAgain() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        backEnd.server.route("POST", "/cms-api/get-menu", call -> {
            calls.incrementAndGet();
            call.status = 500;
            return new JsonObject();
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        StandInBackEnd.await(() -> home.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals(0, home.tabLayout.getTabCount());

        home.multiStateView.getErrorView().findViewById(R.id.btn_retry).performClick();
        StandInBackEnd.await(() -> calls.get() == 2
                && home.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
    }
}
