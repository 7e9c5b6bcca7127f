/*
 * Shows a product card with a small triangular arrow on its top or bottom edge, either dropping it
 * in from above or growing it out of an anchor view, and hides it on close, timeout or detach. The
 * constructor records the base padding and adds room for the arrow on its side; draw clips the
 * view to a rounded body plus the arrow, placed along the width by angleRatio. show fills the
 * product fields, arms an optional timed dismiss, defers the entrance with post until layout, and
 * starts an endlessly repeating slide of the trying-on decoration. dismiss cancels both animators
 * and pending timeouts and makes the view invisible, while animateOut reuses the start offsets to
 * shrink back toward the anchor.
 */
package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrirex.R;
import com.jalrirex.bean.community.LivePopItemResponse;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.community.widget.ItemDropInListener;
import com.jalrirex.framework.module.community.widget.ItemPopInListener;
import com.jalrirex.util.ScreenUtil;

/**
 * 社区直播间, 商品弹框!
 */
public class LivePopItemView extends FrameLayout {


    @BindView(R.id.tv_goods_name_pop)
    public TextView tvGoodsNamePop;
    @BindView(R.id.iv_goods_pop)
    public RatioImageView ivGoodsPop;
    @BindView(R.id.tv_shop_price_pop)
    public CurrencyTextView tvShopPricePop;
    @BindView(R.id.tv_market_price_pop)
    public CurrencyTextView tvMarketPricePop;
    @BindView(R.id.iv_add_to_bag_pop)
    public ImageView ivAddToBagPop;

    @BindView(R.id.ivTryingOnDecoration)
    public ImageView ivTryingOnDecoration;
    @BindView(R.id.tvTryingOn)
    public TextView tvTryingOn;

    /**
     * 30 * sin(30°) = 15, so the arrow is 15 px tall; in the clip paths its base is 30 px wide, 15
     * on either side of the tip.
     */
    public final int triangleHeight = (int) (30 * Math.sin(Math.toRadians(30)));
    /**
     * Padding from the layout attributes, saved before updatePadding adds the arrow height so that
     * repeated updates do not accumulate.
     */
    public int paddingTopBase;
    public int paddingBottomBase;

    public Path clipPath = new Path();

    // 上下的箭头的位置占比
    public float angleRatio = 0.3f;
    // 箭头在上面还是在下面?
    public int gravity = Gravity.TOP;

    //用于关闭的逻辑
    public Handler handler;
    public PopupWindow.OnDismissListener dismissListener;

    /*
     * 当前View显示的时候的相对于最终停靠地的位移
     */
    public int startOffsetX;
    public int startOffsetY;

    /**
     * Kept in fields so dismiss can cancel the entrance and the repeating decoration animation.
     */
    public ValueAnimator showAnimator;
    public ValueAnimator tryingOnAnimator;

    public LivePopItemView(Context context) {
        this(context, null);
    }

    public LivePopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Base padding must be read after inflation and before updatePadding, which adds
     * triangleHeight on top of these saved values.
     */
    public LivePopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        paddingTopBase = getPaddingTop();
        paddingBottomBase = getPaddingBottom();
        updatePadding();
    }

    public final void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.community_live_pop_item, this, true));
    }

    public final void updatePadding() {
        if (gravity == Gravity.TOP) {
            // With a top arrow and a base top padding of 10, content starts at 25 px, leaving the
            // 15 px arrow strip clear.
            setPaddingRelative(getPaddingStart(), paddingTopBase + triangleHeight, getPaddingEnd(), paddingBottomBase);
        } else if (gravity == Gravity.BOTTOM) {
            setPaddingRelative(getPaddingStart(), paddingTopBase, getPaddingEnd(), paddingBottomBase + triangleHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A gravity other than TOP or BOTTOM draws without clipping; setAngleGravity rejects such
        // values.
        if (gravity == Gravity.TOP) {
            clipTopArrow(canvas);
        } else if (gravity == Gravity.BOTTOM) {
            clipBottomArrow(canvas);
        }
        super.draw(canvas);
    }

    public final void clipTopArrow(Canvas canvas) {
        canvas.save();

        // x of the arrow tip: with width 400 and angleRatio 0.3 the tip is at 120 and the base
        // spans 105 to 135.
        float width = getWidth() * angleRatio;
        clipPath.reset();
        // The rounded body starts below the arrow strip; the triangle added after it joins the
        // body into one clip region.
        RectF rect = new RectF(0, triangleHeight, getWidth(), getHeight());
        clipPath.addRoundRect(rect, 20, 20, Path.Direction.CW);
        clipPath.moveTo(width, 0);
        clipPath.lineTo(width - 15, triangleHeight);
        clipPath.lineTo(width + 15, triangleHeight);
        clipPath.close();

        canvas.clipPath(clipPath);
    }

    public final void clipBottomArrow(Canvas canvas) {
        canvas.save();
        float width = getWidth() * angleRatio;
        clipPath.reset();
        // Mirror of the top arrow: the body ends triangleHeight above the bottom, and the tip
        // touches the bottom edge.
        RectF rect = new RectF(0, 0, getWidth(), getHeight() - triangleHeight);
        clipPath.addRoundRect(rect, 20, 20, Path.Direction.CW);
        clipPath.moveTo(width, getHeight());
        clipPath.lineTo(width - 15, getHeight() - triangleHeight);
        clipPath.lineTo(width + 15, getHeight() - triangleHeight);
        clipPath.close();

        canvas.clipPath(clipPath);
    }

    public void setAngleGravity(int angleGravity) {
        // Only TOP and BOTTOM are accepted; anything else throws IllegalArgumentException before
        // any state changes.
        if (angleGravity != Gravity.TOP && angleGravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("偷懒只写了顶部和底部三角箭头，其他的不支持~~~~");
        }

        this.gravity = angleGravity;
        // Padding is recomputed from the saved base values, so switching sides moves the 15 px
        // strip instead of adding another.
        updatePadding();
        invalidate();
    }

    public void setAngleRatio(float angleRatio) {
        // Not clamped; draw multiplies it straight into the width to place the tip.
        this.angleRatio = angleRatio;
        invalidate();
    }

    public void setOnAddToBagClickListener(View.OnClickListener listener) {
        ivAddToBagPop.setOnClickListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching cancels the animators and pending timeouts via dismiss and notifies the
        // listener.
        dismiss();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.iv_close_pop)
    public void closePop() {
        animateOut();
    }

    /**
     * Alpha and scale fall from 1 to 0 while translation returns to the start offsets; dismiss
     * runs when the animation ends.
     */
    public void animateOut() {
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.setDuration(600);
        hideAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            setAlpha(fraction);
            setScaleX(fraction);
            setScaleY(fraction);

            setTranslationX(startOffsetX * (1 - fraction));
            setTranslationY(startOffsetY * (1 - fraction));
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LivePopItemView.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
    }

    /**
     * Cancels the entrance and trying-on animators and every handler callback, so a timeout queued
     * by show cannot fire afterwards.
     */
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (tryingOnAnimator != null) {
            tryingOnAnimator.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        setVisibility(INVISIBLE);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * A null viewsShow selects the drop-in; a positive duration in milliseconds queues a dismiss
     * on the shared handler.
     */
    public void show(@Nullable View viewsShow, LivePopItemResponse.LivePopItem goods, long duration) {
        if (viewsShow == null) {
            setTranslationY(-ScreenUtil.getScreenHeight());
        }


        ivGoodsPop.setImageUrl(goods.getImageUrl());
        tvGoodsNamePop.setText(goods.getGoodsName());
        tvShopPricePop.setCurrency(goods.getShopPrice());
        tvMarketPricePop.setCurrency(goods.getMarketPrice());
        // The market price is shown struck through next to the shop price.
        tvMarketPricePop.strikeThrough();

        if (duration > 0) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(this::dismiss, duration);
        }

        // 执行放大动画！
        post(() -> {
            if (viewsShow == null) {
                // From above the parent's top edge to rest: with top 100 and height 250,
                // translationY goes from -350 to 0.
                showAnimator = ValueAnimator.ofFloat(-getHeight() - getTop(), 0);
                showAnimator.setInterpolator(new OvershootInterpolator(1));
                showAnimator.setDuration(900);
                showAnimator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
                showAnimator.addListener(new ItemDropInListener(this));
                showAnimator.start();
            } else {
                int[] location = new int[2];
                viewsShow.getLocationOnScreen(location);
                // Anchor centre in screen coordinates; for example, location (300, 900) and a
                // 60x60 anchor give (330, 930).
                int viewX = location[0] + viewsShow.getWidth() / 2;
                int viewY = location[1] + viewsShow.getHeight() / 2;
                // The grow-from-anchor entrance and the arrow repositioning run only when gravity
                // is not TOP.
                if (gravity != Gravity.TOP) {
                    startOffsetX = viewX - (getRight() - getLeft()) / 2;
                    startOffsetY = viewY - (getBottom() - getTop()) / 2;
                    // Moves the arrow tip under the anchor: viewX 330, left 30 and width 400 give
                    // (330 - 30) / 400 = 0.75.
                    setAngleRatio((float) (viewX - getLeft()) / getWidth());

                    showAnimator = ValueAnimator.ofFloat(0.01f, 1);
                    showAnimator.setInterpolator(new OvershootInterpolator(0.4f));
                    showAnimator.setDuration(600);
                    showAnimator.addListener(new ItemPopInListener(this));
                    showAnimator.addUpdateListener(animation -> {

                        float fraction = (float) animation.getAnimatedValue();
                        setAlpha(fraction);
                        setScaleX(fraction);
                        setScaleY(fraction);

                        // Translation is offset * (1 - fraction): close to the full offset at the
                        // start and zero at fraction 1.
                        setTranslationX(startOffsetX * (1 - fraction));
                        setTranslationY(startOffsetY * (1 - fraction));

                    });
                    showAnimator.start();
                }
            }
        });

        // Slides the decoration from 0 to the trying-on label's width, read at call time, every
        // 1200 ms, and repeats until dismiss cancels it.
        tryingOnAnimator = ValueAnimator.ofFloat(0, tvTryingOn.getWidth());
        tryingOnAnimator.setDuration(1200);
        tryingOnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tryingOnAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            ivTryingOnDecoration.setTranslationX(fraction);
        });
        tryingOnAnimator.start();
    }
}
