package com.valvato.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：按间隔翻到下一页，循环(cycle)时最后一页之后回到第一页
 */
public class AutoScrollLoopViewPager extends ViewPager {
    private long interval = 3000;
    private boolean cycle = true;
    private boolean autoScroll;
    private final Runnable scroller = this::scrollOnce;

    public AutoScrollLoopViewPager(Context context) {
        super(context);
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scroller);
        postDelayed(scroller, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scroller);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (!autoScroll || adapter == null || adapter.getCount() < 2) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (!cycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next, true);
        postDelayed(scroller, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(scroller);
    }
}
