/*
 * Shows the user's coupons as three tabbed pages in a ViewPager, built only once a login exists.
 * onCreate opens the login screen for result when no user is logged in. If the user is already
 * logged in, onViewCreated builds the tabs at once. Otherwise onActivityResult builds them after a
 * successful login, or finishes the activity if the login is cancelled. In right-to-left layouts
 * the page and title lists are reversed and the pager opens on the last index, so the same first
 * page is shown either way.
 */
package com.jalrirex.framework.module.coupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.sdk.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.util.ProductTracker;
import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MyCouponFragment extends ZFBaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * fragments and titles are parallel lists. Each setupTabsAndPages call appends three entries
     * to both and reverses both together, which keeps each title at its page's index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public List<String> titles = new ArrayList<String>();
    @Override
    public int getLayoutId() {
        return R.layout.my_coupon_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireLogin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 已经登录，则继续初始化界面
        if (LoginManager.getInstance().isLogin()) {
            setupTabsAndPages();
        }
    }

    public final void setupTabsAndPages() {
        initTitleBar();
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(3);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(Objects.requireNonNull(getChildFragmentManager()));
        String[] strs = {ResourceUtils.getString(R.string.coupon_t1),ResourceUtils.getString(R.string.coupon_t2),ResourceUtils.getString(R.string.my_space_menu_item)};
        for (int i = 0; i < 3; i++) {
            // The argument is the tab index plus one, so tab 0 gets 1, tab 1 gets 2 and tab 2 gets
            // 3; each is paired with the title at the same index.
            fragments.add(CouponFragment.newInstance(i + 1));
            titles.add(strs[i]);
        }
        if (LayoutDirectionUtils.isRtl()){
            // For example, RTL order becomes pages 3, 2, 1 with their titles reversed alike.
            Collections.reverse(fragments);
            Collections.reverse(titles);
        }
        //ViewPager的适配器
        tabAdapter.setData(fragments,titles);
        viewPager.setAdapter(tabAdapter);
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
        // After the reversal the page that LTR shows first sits at index 3 - 1 = 2, so RTL selects
        // it to open on the same page.
        viewPager.setCurrentItem(LayoutDirectionUtils.isRtl() ? fragments.size() - 1 : 0);
        // stateLayout comes from the base fragment; content is shown only after the adapter and
        // tabs are wired.
        stateLayout.showContent();
    }

    public final void requireLogin() {
        if (!LoginManager.getInstance().isLogin()) {
            // Request code 110 must match the check in onActivityResult.
            startActivityForResult(new Intent(getContext(), LoginActivity.class),
                    110);
        }
    }

    public final void initTitleBar() {
        ProductTracker.getInstance().trackScreenView(mActivity, ResourceUtils.getString(R.string.my_coupon), null);
        AnalyticsTracker.ScreenEvent builder = AnalyticsTracker.with(mActivity);
        builder.setScreenName(ResourceUtils.getString(R.string.my_coupon));
        builder.setScreenClass(ResourceUtils.getString(R.string.my_coupon));
        builder.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            // 用户已经登录，则继续初始化界面
            if (resultCode == Activity.RESULT_OK) {
                // Builds the page here because onViewCreated skipped it while no user was logged
                // in.
                setupTabsAndPages();
            } else {
                // 用户取消登录，则返回
                finishActivity();
            }
        }
    }
}
