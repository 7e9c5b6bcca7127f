/*
 * Hides a SuspensionFab by sliding it down when a vertical nested scroll consumes downward
 * movement, and slides it back when the content scrolls up, acting as a CoordinatorLayout
 * behavior. onStartNestedScroll filters for vertical scrolls, onNestedScroll picks the direction,
 * and the animating flag set by animateOut's listener keeps a hide from being restarted
 * mid-flight. Visibility serves as the shown or hidden state: animateOut ends with INVISIBLE and
 * animateIn sets VISIBLE before animating.
 */
package com.jalrirex.view.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrirex.view.widget.suspensionfab.SuspensionFab;

import com.jalrirex.util.LogUtil;

/**
 * Scroll aware FAB Behavior
 */

public class ScrollAwareSFBBehavior extends CoordinatorLayout.Behavior<SuspensionFab> {

    /**
     * Static so both animations and every behavior instance reuse one interpolator.
     */
    public final static Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * True only between the start and the end or cancel of a hide animation; it blocks further
     * hides, while shows rely on visibility instead.
     */
    public boolean animating = false;

    public ScrollAwareSFBBehavior() {
        super();
    }

    public ScrollAwareSFBBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, SuspensionFab child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull SuspensionFab child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes,
                                       int type) {
        LogUtil.log("test fab,ScrollAwareFABBehavior onStartNestedScroll");
        // Returning false for horizontal scrolls means onNestedScroll is not called for them.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull SuspensionFab child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        // Positive dyConsumed means the content moved toward its end. The visibility check stays
        // true while a hide runs, since INVISIBLE is set only at its end, so the animating flag is
        // what prevents restarting it.
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            LogUtil.log("test fab,ScrollAwareFABBehavior animateOut");
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            LogUtil.log("test fab,ScrollAwareFABBehavior animateIn");
            animateIn(child);
        }
    }

    // Slides the FAB below its bottom margin and hides it when done
    public final void animateOut(final SuspensionFab fab) {
        // Example: with a height of 56 px and a bottom margin of 16 px, the target translation is
        // 72 px down.
        ViewCompat.animate(fab)
                .translationY(fab.getHeight() + getBottomMargin(fab))
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }
                }).start();
    }

    // Makes the FAB visible and slides it back into place
    public static void animateIn(final SuspensionFab fab) {
        fab.setVisibility(View.VISIBLE);
        // The animator for a view is reused across calls, so clearing the listener matters.
        // Otherwise animateOut's end handler would run again and set the FAB INVISIBLE right after
        // it slid in.
        ViewCompat.animate(fab)
                .translationY(0)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }

    /**
     * Returns 0 when the layout params carry no margins, so the hide distance is then just the
     * height.
     */
    public static int getBottomMargin(View v) {
        final ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return 0;
    }

}
