package com.jalrirex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * 列表底部"加载更多"行：子类创建这一行并给出四种状态各自的视图，
 * {@link #convert} 只显示与当前状态对应的那个。
 *
 * @param <T> 列表数据类型
 */
public abstract class BaseLoadMoreViewProvider<T> {

    public abstract View createLoadMoreView(ViewGroup parent);

    public abstract View getLoadingView(RecyclerView.ViewHolder holder);

    public abstract View getLoadFailView(RecyclerView.ViewHolder holder);

    public abstract View getLoadEndView(RecyclerView.ViewHolder holder);

    public abstract View getLoadCompleteView(RecyclerView.ViewHolder holder);

    /** 按状态切换四个视图的显示 */
    public void convert(RecyclerView.ViewHolder holder, LoadMoreStatus status) {
        show(getLoadingView(holder), status == LoadMoreStatus.Loading);
        show(getLoadCompleteView(holder), status == LoadMoreStatus.Complete);
        show(getLoadFailView(holder), status == LoadMoreStatus.Fail);
        show(getLoadEndView(holder), status == LoadMoreStatus.End);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
