package com.jalrirex.framework.module.product.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿搭商品列表的加载：由 {@link View} 发请求，结果经 setData / loadFailed 回来，
 * 按结果切换加载中、内容、空、出错、无网络的状态
 */
public class OutfitPresenter<T> {

    /**
     * 列表页面：创建列表的部件、发请求、显示各状态
     */
    public interface View {
        void onComplete();

        boolean isEnableLoadMore();

        RecyclerView.LayoutManager createLayoutManager();

        RecyclerView.ItemAnimator createItemAnimator();

        RecyclerView.ItemDecoration createItemDecoration();

        LoadMoreView getLoadMoreView();

        /** 请求从 offset 起的 pageSize 条；不能请求时返回 false */
        boolean onRequest(int offset, int pageSize);

        boolean isInitCheckNetwork();

        void showNoNetworkView();

        void showContentView();

        void showEmptyView();

        void showErrorView();

        void showLoadingView();
    }

    private final RecyclerView recyclerView;
    private final BaseQuickAdapter<T, ? extends RecyclerView.ViewHolder> adapter;
    private final View view;
    private int pageSize;
    private int offset;

    public OutfitPresenter(RecyclerView recyclerView, BaseQuickAdapter<T, ? extends RecyclerView.ViewHolder> adapter, View view) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.view = view;
        recyclerView.setLayoutManager(view.createLayoutManager());
        recyclerView.setItemAnimator(view.createItemAnimator());
        RecyclerView.ItemDecoration decoration = view.createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        if (view.isEnableLoadMore()) {
            adapter.setLoadMoreView(view.getLoadMoreView());
            adapter.setOnLoadMoreListener(() -> view.onRequest(offset, pageSize), recyclerView);
        }
        recyclerView.setAdapter(adapter);
    }

    /** 从头加载，每页 pageSize 条 */
    public void load(int pageSize) {
        this.pageSize = pageSize;
        offset = 0;
        if (view.isInitCheckNetwork() && !isNetworkAvailable(recyclerView.getContext())) {
            view.showNoNetworkView();
            return;
        }
        view.showLoadingView();
        if (!view.onRequest(0, pageSize)) {
            view.showEmptyView();
        }
    }

    public void retry() {
        load(pageSize);
    }

    public void setData(List<T> list) {
        List<T> items = list == null ? new ArrayList<>() : list;
        if (offset == 0) {
            adapter.setList(items);
            if (items.isEmpty()) {
                view.showEmptyView();
            } else {
                view.showContentView();
            }
        } else {
            adapter.addData(items);
        }
        offset += items.size();
        if (view.isEnableLoadMore()) {
            if (items.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        view.onComplete();
    }

    /** 请求失败：第一页显示出错页，之后的页显示加载更多失败 */
    public void loadFailed(boolean showError) {
        if (offset == 0) {
            if (showError) {
                view.showErrorView();
            }
        } else if (view.isEnableLoadMore()) {
            adapter.loadMoreFail();
        }
        view.onComplete();
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
