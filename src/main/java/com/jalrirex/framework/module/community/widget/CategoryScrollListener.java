/*
 * When a list's scrolling becomes idle with the first visible position at 0 or below, and its
 * layout manager is a StaggeredGridLayoutManager, this invalidates span assignments so the grid
 * redoes its columns. Other layout managers and other scroll states are ignored.
 */
package com.jalrirex.framework.module.community.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrirex.util.RecyclerViewUtils;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager;
        if ((layoutManager = recyclerView.getLayoutManager()) instanceof StaggeredGridLayoutManager) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (RecyclerViewUtils.getFirstVisiblePosition(recyclerView) <= 0) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // This is needed because the grids here turn gap handling off, so they don't
                    // rebalance their columns on their own.
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        }
    }
}
