/*
 * A pull-to-refresh header whose visible height is the height field of its inner content layout.
 * That height starts at 0 and is changed by drags and by 300 ms animations. mMeasuredHeight, taken
 * once in init, is the threshold for a drag. mState holds 0 for reset, 1 for prepared, 2 for
 * refreshing and 3 for complete, and setState shows the loading view only in states 1 and 2. Calls
 * follow onMove while dragging, onRelease when the finger lifts, then refreshComplete.
 */
package com.im.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;

import library.recyclerview.refresh.RefreshHeader;

public class ImLoadRefreshView extends LinearLayout implements RefreshHeader {

    /**
     * Its LayoutParams.height is the value getVisibleHeight reads and setVisibleHeight writes.
     */
    private LinearLayout mContentLayout;
    private View mProgressBar;

    /**
     * 当前状态
     */
    private int mState;

    /**
     * 测量的高度
     */
    private int mMeasuredHeight;

    public ImLoadRefreshView(Context context) {
        this(context, null);
    }

    public ImLoadRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImLoadRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        android.widget.LinearLayout.LayoutParams headerLayoutParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        headerLayoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(headerLayoutParams);
        setPadding(0, 0, 0, 0);
        // The same layout as the load-more footer, inflated with no parent.
        mProgressBar = LayoutInflater.from(this.getContext()).inflate(R.layout.im_load_more_view, null);
        mContentLayout = new LinearLayout(this.getContext());
        mContentLayout.addView(this.mProgressBar);
        // 17 is Gravity.CENTER.
        mContentLayout.setGravity(17);
        // Height 0 keeps the header collapsed until a drag grows it.
        android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(-1, 0);
        this.addView(this.mContentLayout, contentParams);
        this.measure(-2, -2);
        // Serves as the threshold height in onMove and onRelease.
        this.mMeasuredHeight = this.getMeasuredHeight();

    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current visible height to destHeight, writing each frame through
        // setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(this.getVisibleHeight(), destHeight);
        Log.i("RefreshView", "smoothScrollTo: " + getVisibleHeight());
        animator.setDuration(300L).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ImLoadRefreshView.this.setVisibleHeight((Integer)animator.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public int getVisibleHeight() {
        // The cast holds because init added mContentLayout to this LinearLayout with
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mContentLayout.getLayoutParams();
        return layoutParams.height;
    }

    @Override
    public void onMove(float delta, float touchY) {
        // A collapsed header ignores upward drags. Example: at height 0 a delta of -10 does
        // nothing, but at 30 it gives 20.
        if (this.getVisibleHeight() > 0 || delta > 0.0F) {
            // The cast truncates delta, and setVisibleHeight clamps negative results. Example: 5 +
            // (int)(-12.7) = -7, stored as 0.
            this.setVisibleHeight((int) delta + this.getVisibleHeight());
            // Only states 0 and 1 switch on the threshold; during refreshing or complete, a drag
            // changes the height but not the state.
            if (this.mState <= 1) {
                // Example: with mMeasuredHeight 120, a height of 121 prepares and a height of 120
                // resets.
                if (this.getVisibleHeight() > this.mMeasuredHeight) {
                    this.onPrepare();
                } else {
                    this.onReset();
                }
            }

        }
    }

    public void onPrepare() {
        this.setState(1);
    }

    public void onRefreshing() {
        this.setState(2);
    }

    @Override
    public boolean onRelease() {
        // 下拉 headerView 释放操作
        boolean isOnRefresh = false;
        int height = this.getVisibleHeight();
        // The only path that returns true: releasing past the threshold before refreshing has
        // begun.
        if (this.getVisibleHeight() > this.mMeasuredHeight && this.mState < 2) {
            this.setState(2);
            isOnRefresh = true;
        }

        if (this.mState == 2 && height > this.mMeasuredHeight) {
            this.smoothScrollTo(this.mMeasuredHeight);
        }

        // Any other state, including 3, collapses to 0. A refreshing header settles at
        // mMeasuredHeight, so one released below the threshold grows back to it.
        if (this.mState != 2) {
            this.smoothScrollTo(0);
        }

        if (this.mState == 2) {
            this.smoothScrollTo(this.mMeasuredHeight);
        }

        return isOnRefresh;
    }

    public void onReset() {
        this.setState(0);
    }

    @Override
    public void refreshComplete() {
        // State 3 hides the loading view. reset then starts the collapse and sets state 0 at once,
        // and the delayed call repeats both 200 ms later.
        this.setState(3);
        this.reset();

        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImLoadRefreshView.this.reset();
            }
        }, 200L);
    }

    @Override
    public View getHeaderView() {
        // The header view is this view itself.
        return this;
    }

    public void reset() {
        this.smoothScrollTo(0);
        this.setState(0);
    }

    public void setState(int state) {
        // States 0 and 3 make the loading view INVISIBLE, so it keeps its space. Other values
        // change no visibility but are still stored.
        switch (state) {
            case 0:
                this.mProgressBar.setVisibility(View.INVISIBLE);
                // Each visibility change is also reported to VdsAgent with the same value.
                VdsAgent.onSetViewVisibility(this.mProgressBar, View.INVISIBLE);
                break;
            case 1:
            case 2:
                this.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.mProgressBar, View.VISIBLE);
                break;
            case 3:
                this.mProgressBar.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(this.mProgressBar, View.INVISIBLE);
            default:
                break;
        }

        this.mState = state;
    }

    public void setVisibleHeight(int height) {
        int realHeight = height;
        // Negative heights are clamped to 0, but there is no upper limit.
        if (height < 0) {
            realHeight = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.mContentLayout.getLayoutParams();
        lp.height = realHeight;
        // The params are set back so the new height takes effect in layout.
        this.mContentLayout.setLayoutParams(lp);
    }
}
