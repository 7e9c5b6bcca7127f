/*
 * Base activity for a paged list screen. onCreate wires a RecyclerView, an optional
 * SwipeRefreshLayout and an optional MultiStateView, and all loading goes through loadData.
 * Subclasses supply the adapter and requestData, which starts a fetch and returns whether it did;
 * when results arrive they call a setData or setPagedData variant, which replaces or appends
 * adapter rows and ends in finishLoadWithState. The fields loading, refreshing, pageNumber and
 * loadType carry state from a request to its completion, and loading blocks overlapping requests
 * until finishLoadWithState clears it. Overridable hooks change view ids, layouts and feature
 * flags.
 */
package com.jalrirex.framework.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.jalrirex.R;

import com.jalrirex.framework.widget.DefaultLoadMoreView;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ClickListener;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unchecked")
public abstract class BaseRecyclerViewActivity<ADAPTER extends RecyclerView.Adapter> extends ZFBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Load kinds stored in loadType. Only LOADTYPE_LOADMORE makes applyListData append rather than
     * replace, and only LOADTYPE_RETRY shows the loading view when a request starts.
     */
    protected static final int LOADTYPE_INITIALIZE = 17;
    protected static final int LOADTYPE_REFRESH = 18;
    protected static final int LOADTYPE_RETRY = 19;
    protected static final int LOADTYPE_LOADMORE = 20;

    public int loadType = LOADTYPE_INITIALIZE;
    /**
     * pageNumber counts from 1. Refresh paths reset it to 1, and onLoadMore increments it before
     * requesting.
     */
    public int pageNumber = 1;
    public int pageSize = 20;
    /**
     * loading stays true from a started requestData until finishLoadWithState. refreshing receives
     * that method's first argument and is read by the next onLoadMore.
     */
    public boolean loading = false;
    public boolean refreshing = false;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MultiStateView stateView;
    public ADAPTER adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Restarts from page 1 as LOADTYPE_REFRESH, while refreshData uses LOADTYPE_INITIALIZE.
     * Neither shows the loading view.
     */
    public final void reloadData() {
        pageNumber = 1;
        loadData(LOADTYPE_REFRESH);
    }

    /**
     * 加载列表数据：正在加载时直接返回；需检查网络且网络不可用时显示无网络视图；
     * 否则记录加载类型并发起数据请求，同时记录加载状态
     */
    public void loadData(final int loadType) {
        // A request already in flight wins. The refresh spinner is dropped so it does not keep
        // spinning for this call.
        if (loading) {
            hideRefreshing();
            return;
        }
        // If needsNetworkCheck is true and LoginChecker.check(context, true) fails, the no-network
        // view is shown, no request starts and loadType is left as it was.
        if (needsNetworkCheck() && !LoginChecker.check(context, true)) {
            hideRefreshing();
            showNoNetwork();
            return;
        }
        // loadType is set before requestData so the subclass and the later applyListData both see
        // the current kind.
        setLoadType(loadType);
        // This is an assignment, not a comparison: loading takes requestData's result, so a
        // request that did not start leaves loading false and does not block later loads.
        if (loading = requestData()) {
            if (loadType == LOADTYPE_RETRY) {
                showLoading();
            }
        }
    }

    //加载下一页数据
    public final void onLoadMore() {
        // Uses the same guards as loadData, but the LoginChecker check here runs even when
        // needsNetworkCheck returns false.
        if (loading) {
            return;
        }
        if (!LoginChecker.check(context, true)) {
            return;
        }
        // The page advances unless the list is paginated and the last finish passed true as its
        // first argument. Example: if page 2 ended that way, the next call fetches page 2 again.
        if (!isPaginated() || !refreshing) {
            pageNumber++;
        }
        loadData(LOADTYPE_LOADMORE);
    }


    /**
     * Bound to the retry buttons. It keeps the current pageNumber and shows the loading view once
     * the request starts.
     */
    public void retryLoad() {
        loadData(LOADTYPE_RETRY);
    }

    /**
     * Swipe callback: shows the spinner, then restarts from page 1. The spinner is hidden by
     * finishLoadWithState or by loadData's early returns.
     */
    @Override
    public final void onRefresh() {
        showRefreshing();
        refreshData();
    }

    public final void refreshData() {
        pageNumber = 1;
        loadData(LOADTYPE_INITIALIZE);
    }

    /**
     * stopScroll first halts any fling before the rows change. For a BaseQuickAdapter, rows are
     * replaced unless this is a load-more, in which case they are appended; a null or empty list
     * leaves the rows as they are. Other adapter types are not updated here. The call always ends
     * in finishLoadWithState(false, hasMore, showNoMore), so hasMore becomes enableLoadMore.
     */
    public final void applyListData(List<?> data, boolean hasMore, boolean showNoMore) {
        recyclerView.stopScroll();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            if (data != null && data.size() > 0) {
                if (loadType != LOADTYPE_LOADMORE) {
                    // 非加载更多时设置新数据
                    baseQuickAdapter.setNewData(data);
                } else {
                    baseQuickAdapter.addData(data);
                }
            }
        }
        finishLoadWithState(false, hasMore, showNoMore);
    }

    // 针对分页的数据设置处理
    public void setPagedData(int totalCount, List<?> data) {
        setPagedDataWithFlag(totalCount, data, false);
    }

    // 带标志位的分页数据处理
    public void setPagedDataWithFlag(int totalCount, List<?> data, boolean cleaFlag) {
        // Compares the current page with the page count for totalCount items. With pageSize 20 and
        // 45 items there are 3 pages, so page 2 has more and page 3 does not. cleaFlag true
        // empties the adapter first.
        boolean hasMore = pageNumber < calcPageCount(totalCount);
        handleDataResult(cleaFlag, data, hasMore);
    }

    // 直接设置数据
    public void setData(List<?> data) {
        setDataWithMore(data, false);
    }

    // 按总页数判断是否还有更多数据
    public void setDataWithTotal(List<?> data, int totalCount) {
        // Here totalCount is already a page count: pageNumber 3 with totalCount 3 gives no more.
        boolean hasMore = pageNumber < totalCount;
        setDataWithMore(data, hasMore);
    }

    /**
     * Always passes true as showNoMore.
     */
    public void setDataWithMore(List<?> data, boolean hasMore) {
        setDataWithState(data, hasMore, true);
    }

    /**
     * Does nothing until onCreate has found the RecyclerView, so a result arriving earlier changes
     * neither rows nor the loading flag.
     */
    public void setDataWithState(List<?> data, boolean hasMore, boolean showNoMore) {
        if (recyclerView != null) {
            applyListData(data, hasMore, showNoMore);
        }
    }

    /**
     * Clearing before setting makes even a load-more result the only rows, since addData then
     * appends to an emptied list.
     */
    public void handleDataResult(boolean clearFlag, List<?> data, boolean hasMore) {
        if (clearFlag) {
            clearData();
        }
        setDataWithMore(data, hasMore);
    }

    public final void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null && recyclerView != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    // ------ recyclerview 相关

    public void finishLoad() {
        finishLoad(false);
    }

    /**
     * These variants always pass false first, so an empty result shows the empty view and the next
     * load-more advances the page. Their hasMore becomes enableLoadMore.
     */
    public void finishLoad(boolean hasMore) {
        finishLoad(hasMore, false);
    }

    public void finishLoad(boolean hasMore, boolean showNoMore) {
        finishLoadWithState(false, hasMore, showNoMore);
    }

    /**
     * Picks the state view from the rows now held: any rows show content, none with the first
     * argument true shows the error view, and none otherwise shows empty. enableLoadMore true
     * calls loadMoreComplete; false passes showNoMore to loadMoreEnd. It then clears loading,
     * stores the first argument in refreshing for onLoadMore, and hides the spinner.
     */
    public void finishLoadWithState(boolean hasMore, boolean enableLoadMore, boolean showNoMore) {
        if (getDataCount() > 0) {
            showContent();
        } else if (hasMore) {
            showError();
        } else {
            showEmpty();
        }
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            if (enableLoadMore) {
                baseQuickAdapter.loadMoreComplete();
            } else {
                baseQuickAdapter.loadMoreEnd(showNoMore);
            }
        }
        loading = false;
        refreshing = hasMore;
        hideRefreshing();
    }

    /**
     * Acts only when enabled and the adapter is a BaseQuickAdapter; passing false does not turn
     * load-more off. The listener is bound to recyclerView, which onCreate looks up before calling
     * this.
     */
    public void setupLoadMore(boolean enableLoadMore) {
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            if (enableLoadMore) {
                baseQuickAdapter.setEnableLoadMore(true);
                baseQuickAdapter.setLoadMoreView(createLoadMoreView());
                baseQuickAdapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
            }
        }
    }

    public void setLoadType(int value) {
        loadType = value;
    }

    /**
     * A missing container or button is skipped silently. A click runs retryLoad.
     */
    public void bindTryClick(View container, @IdRes int tryId) {
        if (container != null) {
            View button = container.findViewById(tryId);
            if (button != null) {
                button.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        retryLoad();
                    }
                });
            }
        }
    }

    // 默认显示内容布局
    public void showContent() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    // 默认显示空布局
    public void showEmpty() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    // 默认显示错误布局
    public void showError() {
        if (stateView != null) {
            stateView.showError();
        }
    }

    // 默认显示加载布局
    public void showLoading() {
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    // 默认显示网络布局
    public void showNoNetwork() {
        if (stateView != null) {
            stateView.showNoNetwork();
        }
    }

    // 计算总页数
    public int calcPageCount(int totalCount) {
        return calcPages(totalCount, pageSize);
    }

    /**
     * Ceiling division: 45 items at 20 per page gives 2 + 1 = 3, 40 gives exactly 2, and 0 gives
     * 0. A pageSize of 0 throws ArithmeticException.
     */
    public int calcPages(int itemCount, int pageSize) {
        return itemCount / pageSize + (itemCount % pageSize > 0 ? 1 : 0);
    }

    public void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        // Any override must still contain the RecyclerView id from getRecyclerViewResId, because
        // onCreate uses that view without a null check.
        return R.layout.activity_recycler_view;
    }

    /**
     * Empties the list returned by getData, then reports the removal starting after the header
     * rows, so the headers keep their positions. count is read before clear because the
     * notification needs it. Other adapter types are left untouched.
     */
    public void clearData() {
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            List data = baseQuickAdapter.getData();
            int count = data.size();
            data.clear();
            adapter.notifyItemRangeRemoved(baseQuickAdapter.getHeaderLayoutCount(), count);
        }
    }

    public final void setTryClickListener(View container) {
        bindTryClick(container, R.id.btn_retry);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Order matters: the adapter is created before setupLoadMore and setAdapter, and recyclerView
     * is looked up before it receives the layout manager. stateView and swipeRefreshLayout may be
     * absent, but the RecyclerView must exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = createAdapter();
        // onCreate stops with NullPointerException if createAdapter returns null.
        Objects.requireNonNull(adapter, "RecyclerView adapter can't be null.");

        stateView = findViewById(getStateViewResId());
        swipeRefreshLayout = findViewById(getRefreshViewResId());
        recyclerView = findViewById(getRecyclerViewResId());

        if (stateView != null) {
            stateView.setEmptyViewResId(getEmptyViewResId());
            stateView.setErrorViewResId(getErrorViewResId());
            stateView.setNoNetworkViewResId(getNoNetworkViewResId());
            stateView.setLoadingViewResId(getLoadingViewResId());

            // Retry buttons with id btn_retry in the error and no-network views both trigger
            // retryLoad.
            setTryClickListener(stateView.getErrorView());
            setTryClickListener(stateView.getNoNetworkView());
        }

        setupLoadMore(isLoadMoreEnabled());
        addItemDecoration(createItemDecoration());
        layoutManager = createLayoutManager();
        Objects.requireNonNull(layoutManager, "RecyclerView layout manager can't be empty.");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(createItemAnimator());

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        setRefreshEnabled(isRefreshable());
        // The first load uses LOADTYPE_RETRY so the loading view shows while the initial page is
        // fetched.
        if (autoLoadOnCreate()) {
            loadData(LOADTYPE_RETRY);
        }
    }

    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Overrides must not return null; onCreate checks this with requireNonNull.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(context);
    }

    public LoadMoreView createLoadMoreView() {
        return new DefaultLoadMoreView();
    }

    /**
     * For a BaseQuickAdapter this counts only the getData rows, not headers or footers; other
     * adapters report getItemCount.
     */
    public final int getDataCount() {
        int dataCount = 0;
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            List data = baseQuickAdapter.getData();
            if (data != null) {
                dataCount = data.size();
            }
        } else if (adapter != null) {
            dataCount = adapter.getItemCount();
        }
        return dataCount;
    }

    // =================================以下是StateView设置
    public int getStateViewResId() {
        return R.id.statusView;
    }

    public int getRefreshViewResId() {
        return R.id.swiperefreshlayout;
    }

    public int getRecyclerViewResId() {
        return R.id.recyclerview;
    }

    @LayoutRes
    public int getEmptyViewResId() {
        return R.layout.layout_empty;
    }

    @LayoutRes
    public int getErrorViewResId() {
        return R.layout.layout_net_error;
    }

    @LayoutRes
    public int getNoNetworkViewResId() {
        // The no-network view reuses the network error layout by default.
        return R.layout.layout_net_error;
    }

    @LayoutRes
    public int getLoadingViewResId() {
        return R.layout.layout_loading_pickpoint;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /*
     * 是否进行分页
     * 为 true 且上次加载以错误状态结束时，加载更多不再执行 pageNumber++
    */
    public boolean isPaginated() {
        return true;
    }

    public boolean isRefreshable() {
        return true;
    }

    /**
     * Returning false skips the check only in loadData; onLoadMore still checks.
     */
    public boolean needsNetworkCheck() {
        return true;
    }

    public boolean autoLoadOnCreate() {
        return true;
    }

    @Nullable
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Called once at the start of onCreate, before any view lookup, so it cannot rely on
     * recyclerView.
     */
    @NonNull
    public abstract ADAPTER createAdapter();

    /**
     * Must start the fetch and return true if it did, because that value becomes loading. The
     * subclass must later end with a setData variant or finishLoad so that loading is cleared;
     * otherwise every later load is ignored.
     */
    public abstract boolean requestData();
}
