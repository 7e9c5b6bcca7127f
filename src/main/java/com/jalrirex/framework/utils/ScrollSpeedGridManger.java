package com.jalrirex.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调滚动速度的网格布局（商品详情页）：平滑滚动按屏幕宽高换算速度，长页面也能较快滚到目标位置
 */
public class ScrollSpeedGridManger extends GridLayoutManager {
    private final int screenWidth;
    private final int screenHeight;

    public ScrollSpeedGridManger(Context context, int spanCount, int screenWidth, int screenHeight) {
        super(context, spanCount);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 每屏约 300ms
                int distance = Math.max(1, Math.max(screenWidth, screenHeight));
                return 300f / distance;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
