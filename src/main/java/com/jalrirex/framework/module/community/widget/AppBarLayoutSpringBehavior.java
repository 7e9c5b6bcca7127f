/*
 * Stretches an app bar's header picture when the user pulls down past full expansion, then springs
 * it back on release. The first layout records the resting geometry of the picture, the tab strip
 * and the bar. Pre-scroll deltas that over-scroll are consumed here and turned into scale, tab
 * offset and bar bottom; all other deltas go to the default behavior. Starting a nested scroll
 * arms an animated return, and a fast fling disarms it so the stop snaps back instead.
 */
package com.jalrirex.framework.module.community.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;

public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {
    public float scale;
    public int collapsedBottom;
    public int picHeight;
    public float tabsOriginY;
    public float tabsTargetY;
    public int expandedBottom;
    public float overScrollOffset;
    public TabLayout pagerTabs;
    public View bigPicView;
    public boolean springEnabled;

    public AppBarLayoutSpringBehavior() {
        super();
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean ll = super.onLayoutChild(parent, abl, layoutDirection);
        // The lookup repeats on every layout until the picture view is found, so the recorded tab
        // Y and sizes come from the first layout where it exists.
        if (bigPicView == null) {
            bigPicView = parent.findViewById(R.id.iv_big_pic);
            pagerTabs = parent.findViewById(R.id.pager_tabs);
            if (pagerTabs != null) {
                tabsOriginY = pagerTabs.getY();
            }
            if (bigPicView != null) {
                captureSizes(abl);
            }
        }
        return ll;
    }

    public final void captureSizes(AppBarLayout abl) {
        // Lets the scaled picture draw outside the bar's bounds.
        abl.setClipChildren(false);
        collapsedBottom = abl.getHeight();
        picHeight = bigPicView.getHeight();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        boolean overScroll = false;
        // Over-scroll means pulling down while the bar is at or beyond its resting bottom, or
        // pushing up while it is still stretched. The whole dy is then consumed, so the scrolling
        // child does not move.
        if ((bigPicView != null) && ((dy < 0 && child.getBottom() >= collapsedBottom) || (dy > 0 && child.getBottom() > collapsedBottom))) {
            overScroll = true;
        }
        if (overScroll) {
            applyOverScroll(child, target, dy);
            consumed[1] = dy;
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        springEnabled = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        springBack(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        // Positive velocityY is an upward fling; above 100 the next stop snaps back without
        // animation.
        if (velocityY > 100) {
            springEnabled = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public final void applyOverScroll(AppBarLayout child, View target, int dy) {
        // Pulling down gives a negative dy, so the offset grows. It is capped at 1000, and scale
        // stays at least 1 when the offset drops below zero. Example: offset 300 gives scale 1.3;
        // with picHeight 400 the integer half is 200, so bar bottom and tabs move down by 60 px.
        overScrollOffset += -dy;
        overScrollOffset = Math.min(overScrollOffset, 1000);
        scale = Math.max(1.0f, 1f + overScrollOffset / 1000f);
        bigPicView.setScaleX(scale);
        bigPicView.setScaleY(scale);
        expandedBottom = collapsedBottom + (int) (picHeight / 2 * (scale - 1));
        tabsTargetY = tabsOriginY + (int) (picHeight / 2 * (scale - 1));
        pagerTabs.setY(tabsTargetY);
        child.setBottom(expandedBottom);
        // Keeps the scrolling content pinned at its top while the header is stretched.
        target.setScrollY(0);
    }

    public final void springBack(AppBarLayout appBarLayout) {
        // Only a stretched bar needs restoring; the offset is cleared before the return so the
        // next pull starts again from zero.
        if (overScrollOffset > 0.0f) {
            overScrollOffset = 0.0f;
            if (springEnabled) {
                ValueAnimator va = ValueAnimator.ofFloat(scale, 1.0f).setDuration(200);
                va.addUpdateListener(valueAnimator -> {
                    float value = (float) valueAnimator.getAnimatedValue();
                    bigPicView.setScaleX(value);
                    bigPicView.setScaleY(value);
                    // Tabs and bar bottom are interpolated by the animated fraction, which runs
                    // from 0 to 1 while the scale goes from its current value to 1.
                    pagerTabs.setY(tabsTargetY - (tabsTargetY - tabsOriginY) * valueAnimator.getAnimatedFraction());
                    appBarLayout.setBottom((int) (expandedBottom - (expandedBottom - collapsedBottom) * valueAnimator.getAnimatedFraction()));
                });
                va.start();
            } else {
                bigPicView.setScaleX(1.0f);
                bigPicView.setScaleY(1.0f);
                appBarLayout.setBottom(collapsedBottom);
                pagerTabs.setY(tabsOriginY);
            }
        }
    }
}
