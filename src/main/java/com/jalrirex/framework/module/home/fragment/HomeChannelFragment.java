package com.jalrirex.framework.module.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.bean.home.MenuData;
import com.jalrirex.framework.bean.home.MenuListData;
import com.jalrirex.framework.module.home.adapter.HomeChannelAdapter;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.model.CmsManager;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkLauncher;

/**
 * 首页的一个频道（CMS 菜单）：按页面组件列出坑位，点击坑位打开其深链接
 */
public class HomeChannelFragment extends BaseFragment {
    public static final String KEY_MENU_ID = "menu_id";
    public static final String KEY_MENU_NAME = "menu_name";

    public RecyclerView recyclerView;
    public HomeChannelAdapter adapter;
    public String menuId;

    public static HomeChannelFragment newInstance(String menuId, String menuName) {
        HomeChannelFragment fragment = new HomeChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MENU_ID, menuId);
        bundle.putString(KEY_MENU_NAME, menuName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_channel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuId = getArguments() != null ? getArguments().getString(KEY_MENU_ID) : null;
        recyclerView = view.findViewById(R.id.rv_channel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeChannelAdapter();
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onBannerClick(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        loadPage();
    }

    /**
     * 加载频道页面的组件
     */
    public void loadPage() {
        showLoadingView();
        CmsManager.getInstance().loadPage(menuId, new ResultSubscriber<List<MenuData>>() {
            @Override
            public void onResult(List<MenuData> components) {
                List<MenuListData> banners = new ArrayList<>();
                for (MenuData component : components) {
                    if (component.list != null) {
                        banners.addAll(component.list);
                    }
                }
                adapter.setNewData(banners);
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

    @Override
    public void onRetry() {
        loadPage();
    }

    public void onBannerClick(MenuListData banner) {
        DeepLinkLauncher.openDeepLink(getContext(), new DeepLinkBean(banner.actionType, banner.url, banner.name));
    }
}
