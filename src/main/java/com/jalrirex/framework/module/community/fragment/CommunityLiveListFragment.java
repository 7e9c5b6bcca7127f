/*
 * Loads a paged list of live streams through CommunityLiveRepository and shows it in a
 * RecyclerView. On the first page the list also carries the videos ahead of the lives. page and
 * pageSize, inherited from the base list fragment, drive the paging: pull-to-refresh resets page
 * to 1, and load-more increments it before calling loadLives again. The adapter is created on the
 * first non-empty response and reused after that, replacing its data on page 1 and appending on
 * later pages. Tapping a row whose live has an id opens CommunityLiveDetailsActivity.
 */
package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.adapter.CommunityLiveListAdapter;

import com.jalrirex.framework.module.community.CommunityLiveRepository;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.ValidationUtils;
import com.jalrirex.framework.remote.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CommunityLiveListFragment extends ZFBaseListFragment {
    /**
     * Null until the first response that yields at least one row.
     */
    public CommunityLiveListAdapter liveAdapter;

    /**
     * This and the next two static helpers read, call or replace members on the fragment they are
     * given. The response callback goes through them.
     */
    public static CommunityLiveListAdapter getLiveAdapter(CommunityLiveListFragment communityLiveListFragment) {
        return communityLiveListFragment.liveAdapter;
    }

    public static void requestLives(CommunityLiveListFragment communityLiveListFragment) {
        communityLiveListFragment.loadLives();
    }

    public static CommunityLiveListAdapter setLiveAdapter(CommunityLiveListFragment communityLiveListFragment, CommunityLiveListAdapter communityLiveListAdapter) {
        communityLiveListFragment.liveAdapter = communityLiveListAdapter;
        return communityLiveListAdapter;
    }

    public final void loadLives() {
        CommunityLiveRepository.getInstance().getLiveList(this, this.page, this.pageSize, new RequestObserver<ApiResponse<CommunityLiveListBean>>() {
            @Override
            public void onSuccess(ApiResponse<CommunityLiveListBean> apiResponse) {
                // Content is shown on any successful response, even when no rows come back.
                CommunityLiveListFragment.this.loadLayout.showContent();
                // Holds video and live beans in one untyped list, with the videos first.
                List arrayList = new ArrayList<>();
                if (apiResponse != null && apiResponse.getResult() != null) {
                    CommunityLiveListBean result = apiResponse.getResult();
                    // the videos are only shown on the first page, above the lives
                    int videoCount = 0;
                    // videoCount tells the adapter how many rows come before the lives. For
                    // example, 3 videos and 10 lives make a 13-row list with videoCount 3.
                    if (CommunityLiveListFragment.this.page == 1 && ValidationUtils.isNotEmpty(result.getVideoList())) {
                        videoCount = result.getVideoList().size();
                        arrayList.addAll(result.getVideoList());
                    }
                    List<CommunityLiveListBean.LiveListBean> liveList = result.getLiveList();
                    if (ValidationUtils.isNotEmpty(liveList)) {
                        arrayList.addAll(liveList);
                    }
                    CommunityLiveListFragment.this.refreshLayout.setRefreshing(false);
                    // An empty page ends load-more if an adapter already exists. Before the first
                    // adapter exists, nothing more happens.
                    if (ValidationUtils.isEmpty(arrayList)) {
                        if (CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this) != null) {
                            CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).loadMoreEnd();
                        }
                        return;
                    }
                    // The adapter, the load-more and item-click listeners, and the layout manager
                    // are set up only once, here.
                    if (CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this) == null) {
                        CommunityLiveListFragment.setLiveAdapter(CommunityLiveListFragment.this, new CommunityLiveListAdapter(arrayList));
                        CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).setVideosHeaderPosition(videoCount);
                        CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).setOnLoadMoreListener(() -> {
                            // page is advanced before the request, so the callback sees the page
                            // it asked for.
                            CommunityLiveListFragment.this.page++;
                            CommunityLiveListFragment.requestLives(CommunityLiveListFragment.this);
                        }, CommunityLiveListFragment.this.recyclerView);
                        CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).setOnItemClickListener((baseQuickAdapter, view, i) -> {
                            CommunityLiveListBean.LiveListBean liveListBean = (CommunityLiveListBean.LiveListBean) baseQuickAdapter.getItem(i);
                            // Rows whose live has no id do nothing when tapped.
                            if (liveListBean != null && !TextUtils.isEmpty(liveListBean.getId())) {
                                CommunityLiveDetailsActivity.start(CommunityLiveListFragment.this.getActivity(), liveListBean.getId(), liveListBean.getLiveCode(), liveListBean.getLiveType());
                            }
                        });
                        CommunityLiveListFragment communityLiveListFragment = CommunityLiveListFragment.this;
                        communityLiveListFragment.recyclerView.setAdapter(CommunityLiveListFragment.getLiveAdapter(communityLiveListFragment));
                        CommunityLiveListFragment communityLiveListFragment2 = CommunityLiveListFragment.this;
                        communityLiveListFragment2.recyclerView.setLayoutManager(new LinearLayoutManager(communityLiveListFragment2.getContext()));
                    } else {
                        // Page 1 after a refresh replaces all rows and resets the video count. Any
                        // later page appends.
                        if (CommunityLiveListFragment.this.page == 1) {
                            CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).setVideosHeaderPosition(videoCount);
                            CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).setNewData(arrayList);
                        } else {
                            CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).addData(arrayList);
                        }
                    }
                    // More pages are assumed only when the lives alone fill a page, and videos
                    // don't count. With pageSize 20, 20 lives allow another load, while 19 end
                    // paging.
                    if (liveList != null && liveList.size() >= CommunityLiveListFragment.this.pageSize) {
                        CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).loadMoreComplete();
                        return;
                    }
                    CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).loadMoreEnd();
                    return;
                }
                // A response with no result ends paging if an adapter exists.
                if (CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this) != null) {
                    CommunityLiveListFragment.getLiveAdapter(CommunityLiveListFragment.this).loadMoreEnd();
                }
            }

            @Override
            public void onError(@NonNull Throwable th) {
                super.onError(th);
                // The error layout shows for a failure on any page, not only the first.
                CommunityLiveListFragment.this.loadLayout.showError();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loadLayout.showLoading();
        // -1 sets an opaque white background.
        this.recyclerView.setBackgroundColor(-1);
        // Refresh restarts from page 1, so the response replaces the adapter's data instead of
        // appending to it.
        this.refreshLayout.setOnRefreshListener(() -> {
            this.page = 1;
            loadLives();
        });
        loadLives();
    }
}
