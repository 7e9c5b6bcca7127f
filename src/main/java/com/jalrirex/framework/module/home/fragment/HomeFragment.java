package com.jalrirex.framework.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.framework.module.stationletter.activity.CommunityMessageHomeActivity;
import com.jalrirex.R;
import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.bean.home.CmsMenu;
import com.jalrirex.framework.module.product.activity.ProductSearchActivity;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.model.CmsManager;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.view.widget.ClickImageView;

import java.util.ArrayList;
import java.util.List;

import analytics2.DelayedEventTracker;
import app.deeplink.DeepLinkLauncher;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 首页：顶部 logo、搜索与站内信，CMS 频道标签与频道页，浮窗广告
 */
public class HomeFragment extends BaseFragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ClickImageView overlayBanner;
    public ImageView ivSearch;
    public TextView tvSearch;
    public ImageView ivLogo;
    public View flSearch;
    public FrameLayout flStationLetter;
    public ImageView ivStationLetter;

    public Unbinder unbinder;
    public FragmentTabAdapter<Fragment> pagerAdapter;
    //浮窗广告的坑位
    public CmsAdvertisingPit overlayPit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        multiStateView.setEmptyViewResId(getEmptyViewResId());
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadMenus();
        loadOverlayBanner();
    }

    /**
     * 加载频道（CMS 菜单），每个频道一页
     */
    public void loadMenus() {
        showLoadingView();
        CmsManager.getInstance().loadMenus(new ResultSubscriber<List<CmsMenu>>() {
            @Override
            public void onResult(List<CmsMenu> menus) {
                if (multiStateView == null) return;
                if (menus.isEmpty()) {
                    multiStateView.showEmpty();
                    return;
                }
                List<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (CmsMenu menu : menus) {
                    fragments.add(HomeChannelFragment.newInstance(menu.id, menu.name));
                    titles.add(menu.name);
                }
                pagerAdapter.setData(fragments, titles);
                pagerAdapter.notifyDataSetChanged();
                showContentView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (multiStateView != null) {
                    multiStateView.showError();
                }
            }
        });
    }

    /**
     * 浮窗广告：图片缓存好后才展示
     */
    public void loadOverlayBanner() {
        CmsManager.getInstance().loadLockFloating(new ResultSubscriber<CmsAdvertising>() {
            @Override
            public void onResult(CmsAdvertising advertising) {
                if (overlayBanner == null) return;
                overlayPit = advertising.list.get(0);
                Glide.with(overlayBanner).load(overlayPit.image).into(overlayBanner);
                overlayBanner.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRetry() {
        loadMenus();
    }

    public void onBannerClick(View view) {
        if (overlayPit == null) return;
        DeepLinkLauncher.openDeepLink(getContext(), new DeepLinkBean(overlayPit.actionType, overlayPit.url, overlayPit.name));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search || id == R.id.tv_search) {
            startActivity(new Intent(getActivity(), ProductSearchActivity.class));
        } else if (id == R.id.flStationLetter) {
            startActivity(new Intent(getActivity(), CommunityMessageHomeActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            DelayedEventTracker.getInstance().onHomePageVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            DelayedEventTracker.getInstance().onHomePageVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
