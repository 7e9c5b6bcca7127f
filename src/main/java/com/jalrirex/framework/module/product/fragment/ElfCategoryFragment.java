package com.jalrirex.framework.module.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.bean.product.ElfTabBean;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.module.product.activity.ProductSearchActivity;
import com.jalrirex.framework.module.product.adapter.CategoryAllBannerAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.widget.VerticalTabLayout;
import com.jalrirex.framework.widget.VerticalViewPager;
import com.jalrirex.util.AutoDisposeHelper;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkLauncher;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分类：左侧竖向导航标签（index/get_elf_nav），右侧为该标签的分类坑位，点击打开坑位的 deep link（分类商品列表等）
 */
public class ElfCategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout srlElfCategory;
    public LinearLayout llContent;
    public LinearLayout llEmpty;
    public TextView tvSearch;
    public VerticalTabLayout verticalTabLayout;
    public VerticalViewPager viewPager;

    public Unbinder unbinder;
    public ElfPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_elf_category;
    }

    @Override
    public int getStateViewId() {
        return R.id.multi_state_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        srlElfCategory.setOnRefreshListener(this);
        pagerAdapter = new ElfPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        verticalTabLayout.setupWithViewPager(viewPager);
        showLoadingView();
        loadElfNav();
    }

    /**
     * 加载分类导航
     */
    public void loadElfNav() {
        ApiClient.productApi().getElfNavFlow(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new ResultSubscriber<ApiResponse<List<ElfTabBean>>>() {
                    @Override
                    public void onResult(ApiResponse<List<ElfTabBean>> response) {
                        if (srlElfCategory == null) return;
                        srlElfCategory.setRefreshing(false);
                        if (!response.isSuccess()) {
                            multiStateView.showError();
                            return;
                        }
                        List<ElfTabBean> tabs = response.getResult();
                        boolean empty = tabs == null || tabs.isEmpty();
                        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        llContent.setVisibility(empty ? View.GONE : View.VISIBLE);
                        pagerAdapter.setTabs(empty ? new ArrayList<>() : tabs);
                        verticalTabLayout.notifyTabsChanged();
                        showContentView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (srlElfCategory == null) return;
                        srlElfCategory.setRefreshing(false);
                        multiStateView.showError();
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadElfNav();
    }

    @Override
    public void onRetry() {
        showLoadingView();
        loadElfNav();
    }

    /**
     * 搜索框：打开商品搜索
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            startActivity(new Intent(getActivity(), ProductSearchActivity.class));
        }
    }

    /**
     * 点击分类坑位：按它的 deep link 打开（分类商品列表、专题页等）
     */
    public void onCategoryClick(CmsAdvertisingPit pit) {
        DeepLinkLauncher.openDeepLink(getContext(), new DeepLinkBean(pit.actionType, pit.url, pit.name));
    }

    /**
     * 每个导航标签一页：分类坑位的网格
     */
    public class ElfPagerAdapter extends PagerAdapter {
        private final List<ElfTabBean> tabs = new ArrayList<>();

        public void setTabs(List<ElfTabBean> list) {
            tabs.clear();
            tabs.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            CategoryAllBannerAdapter adapter = new CategoryAllBannerAdapter();
            recyclerView.setAdapter(adapter);
            ElfTabBean tab = tabs.get(position);
            adapter.setList(tab.list != null ? new ArrayList<Object>(tab.list) : new ArrayList<>());
            adapter.setOnItemClickListener((a, v, index) -> onCategoryClick((CmsAdvertisingPit) a.getItem(index)));
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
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
