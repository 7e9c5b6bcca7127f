package com.fz.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for com.fz:xrecyclerview's SlopeRecyclerView (not served by any registry): a RecyclerView whose
 * over-scroll roll-back settings the post detail sets; only the members the app calls, kept as plain values.
 */
public class SlopeRecyclerView extends RecyclerView {
    private boolean scrollToTopInvalidate = true;
    private int scrollRollbackPositionRefresh;

    public SlopeRecyclerView(Context context) {
        super(context);
    }

    public SlopeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollToTopInvalidate(boolean scrollToTopInvalidate) {
        this.scrollToTopInvalidate = scrollToTopInvalidate;
    }

    public boolean isScrollToTopInvalidate() {
        return scrollToTopInvalidate;
    }

    public void setScrollRollbackPositionRefresh(int position) {
        this.scrollRollbackPositionRefresh = position;
    }

    public int getScrollRollbackPositionRefresh() {
        return scrollRollbackPositionRefresh;
    }
}
