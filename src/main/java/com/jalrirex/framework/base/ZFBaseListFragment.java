/*
 * List page base that inflates the shared fragment_list layout and, after the parent's view setup,
 * looks up the refresh layout, RecyclerView, empty view and LoadLayout by id. refreshLayout is the
 * same object as swipeRefreshLayout, and pull-to-refresh stays disabled unless a subclass
 * overrides isRefreshEnabled. page and pageSize hold paging state for subclasses. runDelayed posts
 * work that is dropped if the view is gone by the time it runs.
 */
package com.jalrirex.framework.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.widget.LoadLayout;


/**
 * 通用的列表界面
 */

@Deprecated
public abstract class ZFBaseListFragment extends ZFBaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup may return null if the layout lacks that id; the steps below check for null
        // before use.
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        emptyView = findView(R.id.emptyView);
        refreshLayout = swipeRefreshLayout;
        loadLayout = (LoadLayout) findView(R.id.load_layout);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(isRefreshEnabled());
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            // VdsAgent is told of the visibility change so the GrowingIO SDK records the same
            // state as the view.
            VdsAgent.onSetViewVisibility(emptyView, View.GONE);
            emptyView.setOnClickListener(new RetryClickListener(this));
        }

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            });
        }
    }

    // 以下为社区列表（CommunityWishOutfitsListFragment 等，另一版本的基类）所用的成员

    /** 当前页码（从 1 开始）与每页条数 */
    public int page = 1;
    public int pageSize = 20;
    /** 下拉刷新 */
    public SwipeRefreshLayout refreshLayout;
    /** 加载中、内容、错误、空数据的状态布局 */
    public LoadLayout loadLayout;

    /** 是否可以下拉刷新 */
    public boolean isRefreshEnabled() {
        return false;
    }

    /** 列表的背景颜色 */
    public void setListBackgroundColor(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    /** 页面还在时延迟执行 */
    public void runDelayed(Runnable runnable, long delayMillis) {
        View root = getView();
        if (root != null) {
            root.postDelayed(() -> {
                // Checked again when the delay ends, so a view destroyed in the meantime skips the
                // runnable; with no view at call time, nothing is posted at all.
                if (getView() != null) {
                    runnable.run();
                }
            }, delayMillis);
        }
    }
}
