/*
 * A NestedScrollView that wraps its single inflated child, together with an inflated loading
 * footer, in a vertical container, and asks a listener for more content when scrolling reaches the
 * exact bottom. The constructor builds the container and footer, and onFinishInflate moves the
 * child into it. onScrollChanged sets loadingMore and shows the footer before calling onLoadMore.
 * The caller then calls updateLoadMoreState, which clears loadingMore; until then no further load
 * is requested.
 */
package com.jalrirex.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.R;
import com.jalrirex.util.Logger;

public class LoadMorScrollView extends androidx.core.widget.NestedScrollView {

    public Context context;
    public LoadMoreListener listener;
    public View loadMoreView;
    public LinearLayout footerContainer;
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Starts false, so no load fires until setCanLoadMore or updateLoadMoreState passes true.
     */
    public boolean canLoadMore = false;
    public boolean loadingMore = false;

    public LoadMorScrollView(Context context) {
        this(context, null);
    }

    public LoadMorScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    public void setLoadingView(View footerView) {
        loadMoreView = footerView;
    }

    public final void initFooter(Context context) {
        this.context = context;
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // Runs after context is assigned, because getFooterView inflates with it.
        setLoadingView(getFooterView());
    }

    public void updateLoadMoreState(boolean israemain){
        Logger.debug("canLoadMore = [" + israemain + "]加载更多。。。。。。");
        setCanLoadMore(israemain);
        loadingMore = false;
        // INVISIBLE keeps the footer's space while more content remains; GONE collapses it.
        if (israemain) {
            loadMoreView.setVisibility(View.INVISIBLE);
        }else {
            loadMoreView.setVisibility(View.GONE);
        }
    }
    public View getFooterView() {
        return LayoutInflater.from(context).inflate(R.layout.scroll_load_more_footer, this, false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child is fetched before removeAllViews detaches it; any children after the first are
        // dropped.
        View childView = getChildAt(0);
        removeAllViews();
        addView(footerContainer, layoutParams);
        footerContainer.addView(childView);
        footerContainer.addView(loadMoreView);
        loadMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Last child's bottom minus viewport bottom: with bottom 2000, height 800 and scrollY
        // 1200, distance is 0, meaning the bottom. After onFinishInflate the last child is
        // footerContainer.
        int distance = getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY());
        if (listener != null) {
            listener.onBottomStateChanged(distance == 0);
        }

        if (distance == 0) {
            if (listener != null) {
                if (canLoadMore && !loadingMore) {
                    loadMoreView.setVisibility(View.VISIBLE);
                    loadingMore = true;
                    listener.onLoadMore();
                    Logger.debug("ScrollView = 已经滚动到底部》》》》。。。。。。");
                }
            }
        } else {
            // The superclass is notified only while away from the bottom.
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnScrollViewLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public interface LoadMoreListener {
        void onLoadMore();

        void  onBottomStateChanged(boolean isBottom);
    }
}
