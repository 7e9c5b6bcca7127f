/*
 * Shows similar-item categories for one review as tabs, each tab a CommunitySimilarFragment given
 * the same reviewId and its own category. onCreate reads reviewId and the bts_test list from the
 * arguments, and onViewCreated binds views, installs an empty adapter and starts
 * loadSimilarCategories. A successful response goes to showCategories, which rebuilds the pages
 * and titles and fills the adapter. MultiStateView switches between loading, content and error,
 * and its no-network retry button repeats the same load; the floating button scrolls the visible
 * tab back to the top.
 */
package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.community.SimilarCategoryBean;
import com.jalrirex.bean.response.community.CommunitySimilarCategoryListResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.view.widget.behavior.ScrollAwareFABBehavior;

import com.jalrirex.util.AfTracker;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.LoginChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySimilarHomeFragment extends ZFBaseFragment {
    public String reviewId;
    public ArrayList<CommunitySimilarFragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    public ArrayList<BtsParamsToJalrirexPHP> btsTestParams;

    @BindView(R.id.multiStateView)
    public MultiStateView multiStateView;
    @BindView(R.id.tl_similar)
    public TabLayout tabLayout;
    @BindView(R.id.vp_similar)
    public ViewPager viewPager;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.fab_button)
    public View fabButton;

    public Unbinder unbinder;

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to an empty string when missing; the value is passed both to the request
            // and to every tab.
            reviewId = bundle.getString("reviewId", "");
            btsTestParams = bundle.getParcelableArrayList("bts_test");
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558539, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tracking needs no views, so it runs before binding.
        logAfContentType();

        unbinder = ButterKnife.bind(this, view);

        // The adapter starts empty and is filled only when showCategories receives categories.
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        multiStateView.setNoNetworkViewResId(R.layout.layout_similar_no_network);
        // Retry repeats the initial path: show loading, then request again.
        multiStateView.getNoNetworkView().findViewById(R.id.bt_noData_retry).setOnClickListener(this::onNoNetworkRetryClicked);
        fabButton.setOnClickListener(this::onFabClicked);

        // Tab titles are taken from the adapter's data, so they follow each setData call.
        tabLayout.setupWithViewPager(viewPager);

        multiStateView.showLoading();
        loadSimilarCategories();
    }

    /**
     * Any exception from tracking is caught and printed, so view creation goes on.
     */
    public final void logAfContentType() {
        try {
            String event = getString(R.string.af_community_similar_items);
            Map<String, Object> param = new HashMap<>();
            param.put("af_content_type", event);
            AfTracker.getInstance().trackEvent(mContext, event, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound with the view, which is why the request's error callback checks
        // multiStateView for null.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    //endregion

    private void onNoNetworkRetryClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        multiStateView.showLoading();
        loadSimilarCategories();
    }

    private void onFabClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        ScrollAwareFABBehavior.hide(fabButton);
        scrollCurrentFragmentToTop();
    }

    public void showCategories(@NonNull CommunitySimilarCategoryListResponse response) {
        // A missing category list shows the error state and leaves the pages unchanged.
        if (response == null || response.catlist == null) {
            multiStateView.showError();
            return;
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        List<SimilarCategoryBean> similarCategoryBeans = response.catlist;
        // 如果类型数目只有1个的话就隐藏TabLayout
        if (similarCategoryBeans.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
            TabVisibilityTracker.onTabsShown();
        } else {
            TabVisibilityTracker.onTabsHidden();
            tabLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
        }
        // Up to three tabs share the width, e.g. 2 categories fill it; 5 categories switch to
        // scrolling tabs.
        tabLayout.setTabMode(similarCategoryBeans.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        multiStateView.showContent();

        // Cleared before rebuilding, so a retry or a repeat response does not duplicate tabs.
        fragments.clear();
        tabTitles.clear();
        for (SimilarCategoryBean similarCategoryBean : similarCategoryBeans) {
            CommunitySimilarFragment fragment = new CommunitySimilarFragment();
            String catId = similarCategoryBean.getCatId();
            String catName = similarCategoryBean.getCatName();
            Bundle bundle = new Bundle();
            // Tabs differ only by catId and catName; reviewId and any bts_test list are the same
            // for all.
            bundle.putString("reviewId", reviewId);
            bundle.putString("catId", catId);
            bundle.putString("catName", catName);
            bundle.putInt("postType", bundle.getInt("postType", 0));
            if (SizeTipUtils.isNotEmpty(btsTestParams)) {
                bundle.putParcelableArrayList("bts_test", btsTestParams);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabTitles.add(catName);
        }
        // Both lists are reversed together so each title stays with its page; e.g. [A, B, C]
        // becomes [C, B, A], and the selection below picks item 2, which is A, the first category.
        if (LayoutDirectionUtils.isRtl()) {
            Collections.reverse(fragments);
            Collections.reverse(tabTitles);
        }
        pagerAdapter.setData(fragments, tabTitles);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(LayoutDirectionUtils.isRtl() ? (fragments.size() - 1) : 0);


        // Moves the tab strip back to its start after the tabs are rebuilt.
        tabLayout.scrollTo(0, 0);
    }

    public void scrollCurrentFragmentToTop() {
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            // Before categories load the list is empty, so the tap is ignored instead of indexing
            // past the end.
            if (position < fragments.size()) {
                fragments.get(position).scrollToTop();
            }
        }
    }

    public void loadSimilarCategories() {
        boolean isLogin = LoginChecker.isLoggedIn();
        // When not logged in, the error state is shown and no request is made; retry checks again.
        if (!isLogin) {
            multiStateView.showError();
        } else {
            CommunityRequestParam param = new CommunityRequestParam();
            param.put("type", "9");
            param.put("directory", "66");
            param.put("reviewId", reviewId);
            if (SizeTipUtils.isNotEmpty(btsTestParams)) {
                param.put("bts_test", btsTestParams);
            }
            param.put("huaweiSwitch", TopicRequestManager.getInstance().getHuaweiSwitch());

            ApiClient.getApi()
                    .getSimilarCategoryList(param.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ApiResult::getResult)
                    .as(bindLifecycle())
                    .subscribe(new RequestObserver<CommunitySimilarCategoryListResponse>() {
                        @Override
                        public void onSuccess(CommunitySimilarCategoryListResponse response) {
                            showCategories(response);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // The callback may arrive after onDestroyView has unbound the views.
                            if (multiStateView != null) {
                                multiStateView.showError();
                            }
                        }
                    });
        }
    }
}
