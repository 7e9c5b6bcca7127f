package com.im.sdk.ui.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.im.sdk.utils.NetworkUtil;

import java.util.List;

/**
 * 分页加载助手：首页加载（加载中/内容/空/错误状态由页面显示），滑到底部加载下一页，失败重试
 *
 * @param <T> 列表条目类型
 */
public class LoadMoreHelper<T> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 第一页的页码
     */
    public static final int FIRST_PAGE = 1;

    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 10;

    private final RecyclerView recyclerView;
    private final BaseQuickAdapter<T, ?> adapter;
    private final OnLoadMoreHelperListener listener;

    /**
     * 下一次请求的页码
     */
    private int page = FIRST_PAGE;

    /**
     * 是否正在请求
     */
    private boolean loading = false;

    public LoadMoreHelper(@NonNull RecyclerView recyclerView, @NonNull BaseQuickAdapter<T, ?> adapter,
                          @NonNull OnLoadMoreHelperListener listener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.listener = listener;
        if (listener.isEnableLoadMore()) {
            LoadMoreView loadMoreView = listener.getLoadMoreView();
            if (loadMoreView != null) {
                adapter.setLoadMoreView(loadMoreView);
            }
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        page = FIRST_PAGE;
        Context context = recyclerView.getContext();
        if (listener.isInitCheckNetwork() && !NetworkUtil.isConnected(context)) {
            listener.showErrorView();
            return;
        }
        listener.showLoadingView();
        request(page);
    }

    /**
     * 列表已有首页数据（如消息卡片带来的订单），直接显示，之后从第二页加载
     */
    public void showInitialData() {
        page = FIRST_PAGE + 1;
        if (adapter.getData().isEmpty()) {
            listener.showEmptyView();
        } else {
            listener.showContentView();
        }
    }

    /**
     * 重试：首页失败时重新加载，否则重新请求下一页
     */
    public void retry() {
        if (page == FIRST_PAGE) {
            refresh();
        } else {
            request(page);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!loading) {
            request(page);
        }
    }

    private void request(int requestPage) {
        loading = true;
        if (!listener.onRequest(requestPage, PAGE_SIZE)) {
            loading = false;
        }
    }

    /**
     * 请求结果
     *
     * @param data    本页数据，null 表示请求失败
     * @param hasMore 是否还有下一页
     */
    public void onDataLoaded(List<T> data, boolean hasMore) {
        loading = false;
        if (page == FIRST_PAGE) {
            if (data == null) {
                listener.showErrorView();
                return;
            }
            adapter.setNewData(data);
            if (data.isEmpty()) {
                listener.showEmptyView();
            } else {
                listener.showContentView();
            }
        } else {
            if (data == null) {
                adapter.loadMoreFail();
                return;
            }
            adapter.addData(data);
        }
        page++;
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * 页面状态与请求回调
     */
    public interface OnLoadMoreHelperListener {
        void showLoadingView();

        void showErrorView();

        void showContentView();

        void showEmptyView();

        /**
         * 首页加载前是否检查网络（无网络时显示错误视图）
         */
        boolean isInitCheckNetwork();

        boolean isEnableLoadMore();

        LoadMoreView getLoadMoreView();

        /**
         * 请求一页数据，结果交给 {@link LoadMoreHelper#onDataLoaded(List, boolean)}
         *
         * @return 是否已发出请求
         */
        boolean onRequest(int page, int pageSize);
    }
}
