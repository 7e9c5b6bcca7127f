package com.jalrirex.framework.module.geshop.navigation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.framework.module.geshop.ComponentTypes;
import com.jalrirex.framework.module.geshop.sticky.StickyHeadContainer;

/**
 * 吸顶的配置：列表滚动时，找出已滚出顶部(偏移 offset 像素内)的最后一个导航或筛选条目，
 * 显示吸顶容器并通知其位置；没有时隐藏容器
 */
public class StickyBuilder {
    private RecyclerView recyclerView;
    private StickyHeadContainer stickyContainer;
    private int offset;
    private OnStickyChangeListener listener;

    public interface OnStickyChangeListener {
        void onStickyChange(int position);
    }

    public StickyBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyBuilder setStickyContainer(StickyHeadContainer stickyContainer) {
        this.stickyContainer = stickyContainer;
        return this;
    }

    public StickyBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public StickyBuilder setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        if (recyclerView == null || stickyContainer == null) {
            return;
        }
        stickyContainer.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                updateSticky();
            }
        });
    }

    private static boolean isSticky(int viewType) {
        return viewType == ComponentTypes.NAVIGATION || viewType == ComponentTypes.FILTER;
    }

    private void updateSticky() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (adapter == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        View firstView = manager.findViewByPosition(first);
        if (firstView != null && firstView.getTop() + offset > 0) {
            first--;
        }
        int sticky = -1;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (isSticky(adapter.getItemViewType(i))) {
                sticky = i;
                break;
            }
        }
        if (sticky < 0) {
            stickyContainer.setVisibility(View.GONE);
            stickyContainer.setStickyPosition(-1);
            return;
        }
        stickyContainer.setVisibility(View.VISIBLE);
        if (sticky != stickyContainer.getStickyPosition()) {
            stickyContainer.setStickyPosition(sticky);
            if (listener != null) {
                listener.onStickyChange(sticky);
            }
        }
    }
}
