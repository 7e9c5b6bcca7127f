package com.jalrirex.framework.module.system.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrirex.R;
import com.jalrirex.base.activity.BaseActivity;
import com.jalrirex.framework.module.account.fragment.AccountFragment;
import com.jalrirex.framework.module.cart.fragement.ShoppingCartFragment;
import com.jalrirex.framework.module.community.fragment.CommunityHomeFragment;
import com.jalrirex.framework.module.home.fragment.HomeFragment;
import com.jalrirex.framework.module.product.fragment.ElfCategoryFragment;
import com.jalrirex.framework.remote.model.BranchManager;

import app.deeplink.DeepLinkLauncher;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 首页：底部导航切换首页、分类、社区、购物车、个人中心
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final String KEY_TAB = "tab";

    public BottomNavigationView bottomNavigationView;
    private Unbinder unbinder;
    private int currentTab = R.id.tab_main_home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        currentTab = getIntent().getIntExtra(KEY_TAB, currentTab);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(KEY_TAB, currentTab);
        }
        selectTab(currentTab);
        if (savedInstanceState == null) {
            routeDeepLink(getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Branch 链接由归因会话取得其中的 deep link 再打开
        BranchManager.getInstance().startSession(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(KEY_TAB)) {
            selectTab(intent.getIntExtra(KEY_TAB, currentTab));
        }
        routeDeepLink(intent);
    }

    /**
     * 打开启动本页的 deep link：应用 scheme 的 data，或推送带来的 "url"
     */
    private void routeDeepLink(Intent intent) {
        Uri data = intent.getData();
        String url = data != null ? data.toString() : intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            DeepLinkLauncher.openDeepLinkUrl(this, url, false);
        }
    }

    /**
     * 切换到底部导航的某个标签
     */
    public void selectTab(int tabId) {
        bottomNavigationView.setSelectedItemId(tabId);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        currentTab = item.getItemId();
        showTabFragment(currentTab);
        return true;
    }

    /**
     * 显示标签对应的碎片：已建过的复用，其余隐藏
     */
    private void showTabFragment(int tabId) {
        String tag = "tab_" + tabId;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("tab_")) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createTabFragment(tabId);
            if (fragment != null) {
                transaction.add(R.id.fl_main_content, fragment, tag);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 各标签的碎片，模块接入后各自加上
     */
    @Nullable
    protected Fragment createTabFragment(int tabId) {
        // 首页、个人中心等标签在其模块接入时加上
        if (tabId == R.id.tab_main_home) {
            return new HomeFragment();
        }
        if (tabId == R.id.tab_main_category) {
            return new ElfCategoryFragment();
        }
        if (tabId == R.id.tab_main_account) {
            return new AccountFragment();
        }
        if (tabId == R.id.tab_main_cart) {
            return new ShoppingCartFragment();
        }
        if (tabId == R.id.tab_main_community) {
            return new CommunityHomeFragment();
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
