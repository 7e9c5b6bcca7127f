/*
 * Listens for a RecyclerView with a staggered grid layout to come to rest. If its first visible
 * position is 0 or less, it recomputes the column assignments so items at the top of the list are
 * realigned. Other layout managers and other scroll states are ignored.
 */
package com.jalrirex.framework.module.community.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import recycler.RecyclerViewUtils;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager &&
            newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(RecyclerViewUtils.getFirstVisiblePosition(recyclerView) <= 0) {
                ((StaggeredGridLayoutManager) (recyclerView.getLayoutManager())).invalidateSpanAssignments();
            }
        }
    }

}
