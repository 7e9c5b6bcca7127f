/*
 * Provides a paged list view that wraps a RecyclerView in MultiStateView's loading, empty, error
 * and no-network pages. Subclasses supply the adapter and implement requestData, which starts a
 * fetch and returns whether it did. Results come back through applyPagedData or setDataList, which
 * post to the view, merge or replace the adapter data by loadMode, update the load-more footer and
 * pick the visible page. The loading flag blocks overlapping requests until updateViewState clears
 * it.
 */
package com.jalrirex.framework.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.jalrirex.R;

import java.util.List;

import com.jalrirex.util.EventHub;
import com.jalrirex.util.OnViewClickListener;
import com.jalrirex.util.NetworkUtils;

abstract public class AbstractRecyclerView<ADAPTER extends BaseQuickAdapter> extends MultiStateView {

    public Context context;
    public RecyclerView recyclerView;
    public ADAPTER adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * True from a started request until updateViewState runs; while it is set, loadData and
     * onLoadMore do nothing.
     */
    public boolean loading = false;

    // 18 显示加载页，19 加载更多
    public int loadMode = 18;
    // 请求页数
    public int pageIndex = 1;
    // 每页数目
    public int pageSize = 20;

    // 是否第一次请求
    public boolean firstRequest = true;

    /**
     * initDefault calls the overridable getters during this constructor. Subclass overrides
     * therefore run before the subclass's own field initializers and must not depend on them.
     */
    public AbstractRecyclerView(Context context) {
        super(context);
        this.context = context;

        initDefault();
    }

    /**
     * Returning false lets loadData request without a network; onLoadMore still checks the network
     * itself.
     */
    public boolean needNetworkCheck() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public final void onLoadMore() {
        // Offline, the footer is ended and pageIndex is left unchanged, so no page is skipped.
        if (!NetworkUtils.isAvailable(context, true)) {
            if (adapter instanceof LoadMoreModule && isLoadMoreEnabled()) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
            return;
        }

        if(loading) return;

        // The page number is advanced before the request, so requestData sees the next page; from
        // pageIndex 1 it asks for page 2.
        pageIndex++;
        loadData(19);
    }

    public void loadData(int loadMode) {
        if (needNetworkCheck() && !NetworkUtils.isAvailable(context, true)) {
            return;
        }
        if(loading) return;

        this.loadMode = loadMode;
        // loadMode is stored first so that the results are later merged or replaced by mode. If
        // requestData returns false, loading stays false and no loading page appears.
        loading = requestData();
        firstRequest = false;
        // Only mode 18 shows the full loading page. Mode 19 relies on the footer, and mode 17 from
        // onRefresh keeps the current content visible.
        if (loading && loadMode == 18) {
            showLoading();
        }
    }

    public abstract boolean requestData();

    public void checkViewState() {
        updateViewState(false);
    }

    public void updateViewState(boolean hasError) {
        // A non-empty adapter always shows content, even when hasError is true; an empty one shows
        // the error or empty page. Clearing loading here ends the request cycle.
        if (adapter.getItemCount() > 0) {
            showContent();
        } else {
            if (hasError) {
                showError();
            } else {
                showEmpty();
            }
        }
        loading = false;
    }

    public void bindTryClick(View refreshView, @IdRes int tryViewId) {
        if (refreshView == null) {
            return;
        }
        View tryView = refreshView.findViewById(tryViewId);
        if (tryView != null) {
            tryView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Retrying calls requestData directly, so loadMode, pageIndex and the loading
                    // flag keep their values.
                    showLoading();
                    requestData();
                }
            });
        }

    }

    public void applyPagedData(List<?> data, int totalPage) {
        // With pageIndex 2 and totalPage 3 another page follows; at pageIndex 3 it does not, and
        // the footer is ended.
        boolean hasNext = pageIndex < totalPage;
        setDataList(data, hasNext);
    }

    public void setDataList(List<?> data, boolean hasNext) {
        postDataToView(data, hasNext, true);
    }

    public void postDataToView(List<?> data, boolean hasNext, boolean resetEnd) {

        if (recyclerView != null) {
            recyclerView.post(() -> applyDataOnMain(data, hasNext, resetEnd));
        }
    }


    @NonNull
    public abstract ADAPTER getAdapter();

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @NonNull
    public RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    @NonNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return new CustomLinearLayoutManager(context);
    }

    /**
     * 数据返回后，设置数据的操作。
     *
     * @param resetEnd 没有下一页时传给 loadMoreEnd
     */
    public final void applyDataOnMain(List<?> data, boolean hasNext, boolean resetEnd) {

        recyclerView.stopScroll();

        // Null or empty data leaves the adapter's items untouched, so a refresh that returns
        // nothing keeps the old items on screen.
        if (data != null && data.size() > 0) {
            // Mode 19 appends a page; 18 and any other mode, such as 17 from onRefresh, replace
            // the whole list.
            switch (loadMode) {
                case 19:
                    adapter.addData(data);
                    break;
                case 18:
                    adapter.setNewInstance(data);
                    break;
                default:
                    adapter.setNewInstance(data);
                    break;
            }
        }

        if (adapter instanceof LoadMoreModule) {
            if (isLoadMoreEnabled()) {
                if (hasNext) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(resetEnd);
                }
            }
            // When load more is disabled by the subclass, the footer is just switched on or off by
            // hasNext instead of being completed or ended.
            if (!isLoadMoreEnabled()) {
                adapter.getLoadMoreModule().setEnableLoadMore(hasNext);
            }
        }

        checkViewState();
    }


    public void registerBus() {
        registerSubscriber(this);
    }

    public void registerSubscriber(Object object) {
        if (!EventHub.getDefault().isRegistered(object)) {
            EventHub.getDefault().register(object);
        }
    }

    public void unregisterBus() {
        unregisterSubscriber(this);
    }

    public void unregisterSubscriber(Object object) {
        EventHub.getDefault().unregister(object);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setParams(Object params) {

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    private void initDefault() {
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.recyclerview);

        // A null adapter or layout manager fails construction at once, before any state page or
        // load-more setup.
        adapter = getAdapter();
        if (adapter == null) {
            throw new NullPointerException("RecyclerView adapter can't be empty.");
        }

        setLoadingViewResId(R.layout.layout_list_loading);
        setNoNetworkViewResId(R.layout.layout_list_no_network);
        setErrorViewResId(R.layout.layout_list_error);
        setEmptyViewResId(R.layout.layout_list_empty);

        recyclerView.setNestedScrollingEnabled(true);

        addDecoration(getItemDecoration());

        layoutManager = getLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException("RecyclerView layout manager can't be empty.");
        }
        recyclerView.setItemAnimator(getItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (adapter instanceof LoadMoreModule && isLoadMoreEnabled()) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setLoadMoreView(new ListLoadMoreView());
            adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        }
        //add view
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(recyclerView, lp);

        // The error and no-network pages each get a retry handler on their tv_try_btn view, if
        // they have one.
        setTryClickListener(getErrorView());
        setTryClickListener(getNoNetworkView());
    }

    public final void setTryClickListener(View stateView) {
        bindTryClick(stateView, R.id.tv_try_btn);
    }


    public final void addDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null && recyclerView != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    // issue 13 / 13h: 社区列表（CommunityShowListView 等）
    /** 从第一页重新请求（刷新） */
    public void onRefresh() {
        pageIndex = 1;
        loadData(17);
    }
}
