package com.jalrirex.view.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Scroll aware FAB Behavior：列表往下翻时显示“回到顶部”按钮，翻回顶部时收起（同 ScrollAwareSFBBehavior，作用于普通 View）
 */
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<View> {

    public final static Interpolator interpolator = new FastOutSlowInInterpolator();

    public ScrollAwareFABBehavior() {
        super();
    }

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyConsumed > 0 && child.getVisibility() != View.VISIBLE) {
            show(child);
        } else if (dyConsumed < 0 && !target.canScrollVertically(-1) && child.getVisibility() == View.VISIBLE) {
            hide(child);
        }
    }

    // 滑出到底边外后隐藏
    public static void hide(final View fab) {
        ViewCompat.animate(fab)
                .translationY(fab.getHeight() + (fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin : 0))
                .setInterpolator(interpolator)
                .withLayer()
                .withEndAction(() -> fab.setVisibility(View.INVISIBLE))
                .start();
    }

    // 显示并滑回原位
    public static void show(final View fab) {
        fab.setVisibility(View.VISIBLE);
        ViewCompat.animate(fab)
                .translationY(0)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }
}
