package com.jalrirex.framework.module.geshop;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可放慢滚动的线性布局：slowScroll 时平滑滚动到目标位置；顶部视图(如跑马灯)占去的高度作为滚动偏移
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    private final View topView;
    private boolean slowScroll;

    public ScrollSpeedLinearLayoutManager(Context context, View topView) {
        super(context);
        this.topView = topView;
    }

    public void setSlowScroll(boolean slowScroll) {
        this.slowScroll = slowScroll;
    }

    @Override
    public void scrollToPosition(int position) {
        int offset = topView != null && topView.getVisibility() == View.VISIBLE ? topView.getHeight() : 0;
        scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!slowScroll) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
