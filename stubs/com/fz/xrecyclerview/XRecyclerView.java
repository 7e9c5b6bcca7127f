package com.fz.xrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import library.recyclerview.refresh.RefreshHeader;

/**
 * Stand-in for com.fz:xrecyclerview's XRecyclerView (not served by any registry): a RecyclerView that can be
 * pulled past its start to refresh. While the list is at its start (the top, or the bottom of a reversed list)
 * a pull drives the RefreshHeader; when the header asks for it on release the OnRefreshListener is called,
 * and setLoadMoreFinish ends the refresh. The header is driven but not drawn inside the list.
 */
public class XRecyclerView extends RecyclerView {
    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private boolean finishGoneLoadMore = true;
    private boolean refreshing;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** whether the load-more footer goes away once loading finished (kept: this stand-in has no footer) */
    public void setFinishGoneLoadMore(boolean finishGoneLoadMore) {
        this.finishGoneLoadMore = finishGoneLoadMore;
    }

    public boolean isFinishGoneLoadMore() {
        return finishGoneLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** the refresh (or load) is over: the header goes back */
    public void setLoadMoreFinish(boolean hasMore) {
        refreshing = false;
        if (refreshHeader != null) {
            refreshHeader.refreshComplete();
        }
    }

    /** starts a refresh as a pull would */
    public void refresh() {
        if (!refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    private boolean atStart() {
        boolean reversed = getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).getReverseLayout();
        return !canScrollVertically(reversed ? 1 : -1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshHeader == null) {
            return super.onTouchEvent(e);
        }
        boolean reversed = getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).getReverseLayout();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float delta = (e.getRawY() - lastY) / 2f;
                lastY = e.getRawY();
                if (reversed) {
                    delta = -delta;
                }
                if (atStart() && !refreshing) {
                    refreshHeader.onMove(delta, e.getRawY());
                    if (refreshHeader.getVisibleHeight() > 0 && delta > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (atStart() && !refreshing && refreshHeader.onRelease()) {
                    refresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
