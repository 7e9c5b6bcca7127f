package com.jalrirex.framework.module.product.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 列表曝光：记录滑动停止时屏幕上出现过的条目位置，供推荐数据采集
 */
public class ExposureHelper extends RecyclerView.OnScrollListener {
    public final Set<Integer> exposedPositions = new LinkedHashSet<>();
    private RecyclerView recyclerView;

    public void attachTo(@NonNull RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
        }
        recyclerView = view;
        view.addOnScrollListener(this);
        view.post(() -> collect(view));
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            collect(view);
        }
    }

    private void collect(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int first = linear.findFirstVisibleItemPosition();
            int last = linear.findLastVisibleItemPosition();
            for (int i = Math.max(0, first); i <= last; i++) {
                exposedPositions.add(i);
            }
        } else if (manager instanceof GridLayoutManager) {
            exposedPositions.add(0);
        }
    }
}
