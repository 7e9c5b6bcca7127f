package com.jalrirex.framework.module.coupon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.coupon.activity.MyCouponActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.deeplink.DeepLinkLauncher;
import server.StandInBackEnd;

/**
 * 我的优惠券：个人中心的优惠券入口打开，三个标签页显示替身后端的未使用（含在商品详情领取的券）、已使用、已过期的券；
 * 没有券的标签页显示推荐商品；请求失败显示出错页；未登录时先去登录，取消登录则关闭页面
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static MyCouponActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MyCouponActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyCouponActivity.class, next).setup().get();
    }

    private static CouponFragment tab(MyCouponActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCouponFragment) {
                return (CouponFragment) ((MyCouponFragment) fragment).fragments.get(index);
            }
        }
        throw new AssertionError("no MyCouponFragment");
    }

    /** 列表各行里 id 为 textId 的文字 */
    private static List<String> texts(RecyclerView list, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> couponTitles(CouponFragment tab) throws InterruptedException {
        StandInBackEnd.await(() -> tab.loaded);
        return texts(tab.recyclerView, R.id.tv_coupon_title);
    }

    @Test
    public void theCouponsEntryShowsTheCouponsOfEachTab() throws Exception {
        AccountSignIn.signIn();
        // 商品详情的优惠券弹框领取 501（coupon/receive_coupon）
        RequestParam receive = new RequestParam();
        receive.put("couponId", "501");
        ApiClient.getApiService().receiveCoupon(receive.createRequestBody()).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_main_account);
        ButterKnifeClicks.enable();
        main.findViewById(R.id.arrow).performClick();
        ShadowLooper.idleMainLooper();
        MyCouponActivity coupons = open(main);

        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("Unused", tabs.getTabAt(0).getText().toString());
        assertEquals("Used", tabs.getTabAt(1).getText().toString());
        assertEquals("Expired", tabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList("$5 OFF"), couponTitles(tab(coupons, 0)));
        assertEquals(Arrays.asList("Free shipping"), couponTitles(tab(coupons, 1)));
        assertEquals(Arrays.asList("15% OFF"), couponTitles(tab(coupons, 2)));
    }

    @Test
    public void anEmptyTabShowsRecommendedGoods() throws Exception {
        AccountSignIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkLauncher.openDeepLink(main, new DeepLinkBean("9", null, null));
        CouponFragment unused = tab(open(main), 0);

        StandInBackEnd.await(() -> unused.loaded && unused.stateView.getViewState() == 2);
        RecyclerView recommended = unused.stateView.getView(2).findViewById(R.id.ry_empty_list_view);
        StandInBackEnd.await(() -> recommended.getAdapter().getItemCount() > 2);
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1080, 5000);
        // 头部：无结果提示（图片与文字）和“推荐”
        ViewGroup header = (ViewGroup) recommended.getChildAt(0);
        assertEquals("No coupons yet", ((TextView) ((ViewGroup) header.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("Floral Print Midi Dress", "Striped Cotton Shirt"), texts(recommended, R.id.tv_title));

        // a product opens its page; the click goes to AppsFlyer with its list type and page
        int before = AppsFlyerLib.getInstance().getLoggedEvents().size();
        Supplier<Map<?, ?>> listClick = () -> (Map<?, ?>) AppsFlyerLib.getInstance().getLoggedEvents().stream().skip(before)
                .filter(e -> "af_recommend_list_click".equals(e[0])).map(e -> e[1]).findFirst().orElse(null);
        recommended.getChildAt(1).performClick();
        assertEquals("101", shadowOf(unused.requireActivity()).getNextStartedActivity().getStringExtra("productId"));
        StandInBackEnd.await(() -> listClick.get() != null);
        Map<?, ?> click = listClick.get();
        assertEquals("recommend_personal", click.get("af_list_type"));
        assertEquals("recommend_couponlist", click.get("af_page_name"));
    }

    @Test
    public void aFailedRequestShowsTheErrorPage() throws Exception {
        AccountSignIn.signIn();
        backEnd.server.stop();
        CouponFragment unused = tab(Robolectric.buildActivity(MyCouponActivity.class).setup().get(), 0);
        StandInBackEnd.await(() -> {
            View retry = unused.stateView.findViewById(R.id.btn_page_retry);
            return retry != null && retry.isShown();
        });
    }

    @Test
    public void signedOutItAsksToSignInAndClosesWhenNot() {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        Intent login = shadowOf(coupons).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(coupons).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(coupons.isFinishing());
    }
}
