/*
 * Shows wishlist posts in a two-column staggered grid, loaded page by page. It supports
 * pull-to-refresh, load-more, empty and error states, and shows recommendations when the list is
 * empty. onViewCreated builds the grid, adapter, exposure tracking and WishListPresenter, wires
 * the listeners, then requests page 1. Every request goes through requestWishList and uses the
 * shared page counter: reloadData resets it to 1, loadNextPage increments it, and a failed later
 * page rolls it back. A CollectEvent of type 1 triggers a reload after 500 ms, and onPause pauses
 * the presenter.
 */
package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityWishListPostBean;
import com.jalrirex.bean.response.community.CommunityWishListResponse;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.adapter.CommunityWishPostAdapter;

import app.decoration.SpaceItemDecoration;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.CollectEvent;
import com.jalrirex.framework.module.community.presenter.WishListPresenter;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.product.helper.ExposureTracker;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.widget.DefaultLoadMoreView;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityWishOutfitsListFragment extends ZFBaseListFragment{

    /**
     * The bt_goto button inside the empty-state view; clicking it shows loading and reloads page
     * 1.
     */
    public TextView emptyView;
    /**
     * 标题
     */
    public String title;
    public CommunityWishPostAdapter postAdapter;
    /**
     * Created in onViewCreated; shows recommendations when page 1 is empty and is paused in
     * onPause.
     */
    public WishListPresenter presenter;

    private void onScheduledRefresh() {
        reloadData();
    }

    private void onPullRefresh() {
        reloadData();
    }

    private void onEmptyViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        loadLayout.showLoading();
        reloadData();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    private void loadNextPage() {
        // The page is advanced before the request; onError steps it back for pages after 1, so the
        // next load-more retries the same page.
        page++;
        requestWishList();
    }

    private void openPostDetail(BaseQuickAdapter adapter, View view, int position) {
        CommunityWishListPostBean post = postAdapter.getItem(position);
        if (post != null) {
            GoodsTracker.trackCommunityClick(post.getId(),
                    "wishlist_posts",
                    null, null, "normal", null);
            Intent intent = new Intent(context, CommunityPostDetailActivity.class);
            intent.putExtra("REVIEW_ID", post.getId());
            startActivity(intent);
        }
    }

    /**
     * Reads adapter data by position so the exposure tracker can turn visible positions into post
     * ids.
     */
    private String getPostId(int position) {
        CommunityWishListPostBean bean = postAdapter.getData().get(position);
        return bean.getId();
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between the two columns to
        // close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.invalidateSpanAssignments();
        return layoutManager;
    }

    public final void scheduleRefresh() {
        // The refresh is delayed by 500 ms.
        runDelayed(() -> onScheduledRefresh(), 500L);
    }

    public final void handleWishResponse(CommunityWishListResponse response) {
        try {
            // Page 1 replaces the adapter data through setNewData; a later page appends with
            // addData.
            if (page == 1) {
                // An empty or missing first page shows the empty state and recommendations, but
                // the list is still passed to setNewData.
                if (response.getList() == null || response.getList().size() <= 0) {
                    loadLayout.showEmpty();
                    presenter.showRecommend();
                } else {
                    loadLayout.showContent();
                }
                postAdapter.setNewData(response.getList());
            } else {
                postAdapter.addData(response.getList());
            }
            // Total from the response is compared with the current page to decide whether more
            // pages can load.
            updateLoadMoreState(response.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindListeners() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> onPullRefresh());
        //点击事件
        emptyView.setOnClickListener(view -> onEmptyViewClick(view));
        //设置监听
        postAdapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        postAdapter.setOnItemClickListener((adapter, view, position) -> openPostDetail(adapter, view, position));
    }

    /**
     * 收藏变化后延迟刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectMessage(CollectEvent followEvent) {
        // Only non-null events of type 1 schedule a refresh; other types are ignored.
        if (followEvent != null && followEvent.type == 1) {
            scheduleRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = ResourceUtils.getString(R.string.community_wishlist_outfit_list);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //列表的背景颜色
        setListBackgroundColor(-1);
        // The inflated bubble layout becomes the view for state 4, and its bt_goto button is kept
        // as emptyView for the retry click.
        View emptyView2 = View.inflate(context, R.layout.view_bubble_not_found, null);
        emptyView = emptyView2.findViewById(R.id.bt_goto);
        loadLayout.setStateLayout(3, R.layout.community_wish_error_layout);
        loadLayout.setStateView(4, emptyView2);
        //流水布局
        recyclerView.setLayoutManager(createLayoutManager());
        //卡片之间的距离
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12)));
        postAdapter = new CommunityWishPostAdapter();
        postAdapter.setLoadMoreView(new DefaultLoadMoreView());
        //先设置ADAPTER
        recyclerView.setAdapter(postAdapter);
        //设置曝光的监听
        new ExposureTracker("wishlist_posts", null)
                .track(recyclerView, position -> getPostId(position));
        // The presenter is given loadLayout and a footer layout, which it uses when showRecommend
        // is called.
        presenter = new WishListPresenter(getActivity(), "wish_outfit_list", title, "recommend_wishlist", loadLayout, R.layout.community_wish_post_footer);
        bindListeners();
        loadLayout.showLoading();
        // 请求第一页的数据
        reloadData();
    }

    /**
     * 更新加载更多的状态
     *
     * @param dataCount 总页数
     */
    public void updateLoadMoreState(int dataCount) {
        // With page 2 and dataCount 3, more can load and loadMoreComplete is called; with page 3
        // and dataCount 3, loadMoreEnd(true) stops further loads.
        if (page < dataCount) {
            postAdapter.loadMoreComplete();
        } else {
            postAdapter.loadMoreEnd(true);
        }
    }

    public final void reloadData() {
        page = 1;
        requestWishList();
    }

    public final void requestWishList() {
        RequestObserver<ApiResult<CommunityWishListResponse>> observer = new RequestObserver<ApiResult<CommunityWishListResponse>>() {
            @Override
            public void onSuccess(ApiResult<CommunityWishListResponse> result) {
                // A null, unsuccessful or empty-payload result shows the empty state plus
                // recommendations on page 1 only, and ends load-more on any page.
                if (result == null || !result.isSuccess() || result.getResult() == null) {
                    if (page == 1) {
                        loadLayout.showEmpty();
                        presenter.showRecommend();
                    }
                    postAdapter.loadMoreEnd(true);
                } else {
                    CommunityWishListResponse response = result.getResult();
                    handleWishResponse(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The pull-to-refresh spinner is stopped when the stream completes.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
                // On page 1 the error layout is shown; on a later page, page is stepped back so
                // the failed page is requested again.
                if (page == 1) {
                    loadLayout.showError();
                } else {
                    page--;
                }
                postAdapter.loadMoreFail();
            }
        };
        // The request is sent with this fragment, the current page and pageSize; its outcome
        // arrives through the observer above.
        TopicRequestManager.getInstance().getWishPosts(this, "1", page, pageSize, observer);
    }
}
