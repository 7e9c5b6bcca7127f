/*
 * Animated stack of buy notices showing at most two at a time, recycling three
 * LiveBuyNoticeChildView instances in a ring indexed by addedCount modulo 3. addNotice fills the
 * next child and starts one animator whose value runs from 0 to 2. In the first half, the previous
 * newest notice rises into the top slot while the one above it leaves upward. In the second half,
 * the new notice slides in from the left into the bottom slot. Positions live in childBounds and
 * are applied by onLayout on every frame through requestLayout; each notice fades out five seconds
 * after it appears.
 */
package com.jalrirex.framework.module.community.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.jalrirex.R;
import com.jalrirex.bean.community.ZegoLiveMessageBean;

import com.jalrirex.util.DensityUtils;

public class LiveBuyNoticeGroupView extends ViewGroup {

    public final int gap = DensityUtils.dpToPx(4);
    public ValueAnimator animator;
    public LiveBuyNoticeChildView[] childViews = new LiveBuyNoticeChildView[3];
    /**
     * Starting at 3 keeps (addedCount - 2) % 3 non-negative, since Java's % keeps the sign of a
     * negative left side. addNotice increments it before choosing a child, so the newest notice is
     * addedCount % 3, the previous one is (addedCount - 1) % 3 and the one leaving is (addedCount
     * - 2) % 3.
     */
    public int addedCount = 3;
    /**
     * 缓存每个子 {@link LiveBuyNoticeChildView} 的位置.
     * 适用于每条 Item 动画。
     */
    public Rect[] childBounds = new Rect[3];

    public LiveBuyNoticeGroupView(Context context) {
        this(context, null);
    }

    public LiveBuyNoticeGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBuyNoticeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childViews[0] = new LiveBuyNoticeChildView(context);
        childViews[1] = new LiveBuyNoticeChildView(context);
        childViews[2] = new LiveBuyNoticeChildView(context);
        addView(childViews[0]);
        addView(childViews[1]);
        addView(childViews[2]);
        childBounds[0] = new Rect();
        childBounds[1] = new Rect();
        childBounds[2] = new Rect();
        //0~1 旧条目上移, 1~2 新条目从左侧滑入
        animator = ValueAnimator.ofFloat(0, 2);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Second half: place the new notice. If the first half ended with the previous notice
            // not exactly at the top, for example because no frame hit value 1, its slide is
            // finished first.
            if (value >= 1) {
                placeNewChild(value);
                if (childBounds[(addedCount - 1) % 3].top != 0) {
                    slideBounds(1f);
                }
            } else {
                slideBounds(value);
            }
            // The bounds only take effect in onLayout, so every frame requests a new layout.
            requestLayout();
        });
    }

    /**
     * 位移动画
     *
     * @param percent 0f ~ 1f
     */
    public final void slideBounds(float percent) {
        int currentIndex = (addedCount - 1) % 3;
        int lastIndex = (addedCount - 2) % 3;
        Rect currentRect = childBounds[currentIndex];
        Rect lastRect = childBounds[lastIndex];
        View currentView = childViews[currentIndex];
        View lastView = childViews[lastIndex];

        currentRect.left = 0;
        // Example with 50 px children and gap g: the previous newest sits at top 50 + g at percent
        // 0, at (50 + g) / 2 at 0.5 and at 0 at 1, while the older one moves from 0 to -50.
        currentRect.top = (int) ((currentView.getMeasuredHeight() + gap) * (1 - percent));
        currentRect.right = currentView.getMeasuredWidth();
        currentRect.bottom = currentRect.top + currentView.getMeasuredHeight();

        lastRect.left = 0;
        lastRect.top = (int) (-lastView.getMeasuredHeight() * percent);
        lastRect.right = lastView.getMeasuredWidth();
        lastRect.bottom = lastRect.top + lastView.getMeasuredHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        for (View child : childViews) {
            child.clearAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int childWidth, childHeight, measuredWidth = 0, measuredHeight = 0;
        View child;
        for (int i = 0; i < Math.min(3, count); i++) {
            child = getChildAt(i);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            if (childWidth > measuredWidth) {
                measuredWidth = childWidth;
            }
            // The notice sliding out does not count toward the height, so two 50 px notices give
            // 100 + gap.
            if (i != (addedCount - 2) % 3) {
                measuredHeight += childHeight;
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight + gap);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        View child;
        for (int i = 0; i < Math.min(3, count); i++) {
            child = getChildAt(i);
            // getChildAt(i) is childViews[i] because the children were added in array order.
            // Bounds start as empty rects, so children are zero-sized until an animation sets
            // them.
            child.layout(childBounds[i].left, childBounds[i].top, childBounds[i].right, childBounds[i].bottom);
        }
    }

    public void addNotice(ZegoLiveMessageBean message) {
        addedCount++;
        int resId;
        int iconId;
        // 5: 加购消息
        if (message.getType() == 5) {
            resId = R.drawable.bg_live_notice_add_to_cart;
            iconId = R.mipmap.live_notice_add_to_cart;
        } else {
            message.getType();
            resId = R.drawable.bg_live_notice_place_order;
            iconId = R.mipmap.live_notice_place_order;
        }
        LiveBuyNoticeChildView childView = childViews[addedCount % 3];
        childView.setDrawables(resId, iconId);
        childView.setNoticeText(message.getNickname(), String.valueOf(message.getContent()));
        // Alpha is reset because a reused child may still be faded out from its previous notice.
        childView.setAlpha(1f);
        childView.post(() -> {
            animator.start();
            childView.animate().alpha(0)
                    .setDuration(600)
                    .setInterpolator(new AccelerateInterpolator())
                    .setStartDelay(5000)
                    .start();
        });
    }

    /**
     * 获取新视图应该在的位置
     * @param percent 1f ~ 2f
     */
    public final void placeNewChild(float percent) {
        int currentIndex = addedCount % 3;
        int childWidth = childViews[currentIndex].getMeasuredWidth();
        int childHeight = childViews[currentIndex].getMeasuredHeight();
        Rect rect = childBounds[currentIndex];
        // Percent 1 puts the new notice one full width off the left edge, 1.5 half a width off,
        // and 2 at left 0. It fills the slot below the top notice down to the group's bottom.
        rect.left = (int) (-childWidth * (2f - percent));
        rect.top = childHeight + gap;
        rect.right = rect.left + childWidth;
        rect.bottom = getMeasuredHeight();
    }
}
