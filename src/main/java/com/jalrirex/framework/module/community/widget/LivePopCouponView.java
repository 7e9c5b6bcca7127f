/*
 * Shows a coupon card that either drops in from above or grows out of an anchor view, lets a
 * logged-in user claim the coupon over the network, and hides itself on close, timeout or detach.
 * show stores the coupon, fills the card through updateView, arms an optional timed dismiss on a
 * shared Handler and defers the entrance animation with post until the view has been laid out. The
 * start offsets computed in show are reused by animateOut, so the exit shrinks back toward the
 * same anchor point. onMeasure rebuilds the rounded clip path that draw applies, and the close,
 * timeout and detach routes all end in dismiss, which notifies the listener, drops pending
 * timeouts and makes the view invisible.
 */
package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrirex.R;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.growingio.EventTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.util.RxLifecycleUtils;
import com.jalrirex.util.ToastUtil;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ScreenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区直播间, 优惠券弹框!
 */
public class LivePopCouponView extends ConstraintLayout {


    @BindView(R.id.tv_community_live_details_off)
    public TextView tvOff;
    @BindView(R.id.tv_community_live_coupon_scope)
    public TextView tvScope;
    @BindView(R.id.tv_community_live_coupon_claim)
    public TextView tvClaim;
    @BindView(R.id.tv_community_live_coupon_unavailable)
    public TextView tvUnavailable;

    /**
     * Rounded-rectangle outline applied in draw; it is reset and rebuilt in onMeasure, so it stays
     * empty until the first measure pass.
     */
    public Path clipPath = new Path();

    /**
     * Created lazily by the first show with a positive duration; dismiss clears every callback and
     * message posted to it.
     */
    public Handler handler;

    /**
     * Coupon being displayed; updateView reads it without a null check, so show must set it before
     * any refresh.
     */
    public CommunityLiveItemsBean.CouponBean coupon;

    /**
     * Called at the start of every dismiss, including the one triggered by detaching from the
     * window.
     */
    public PopupWindow.OnDismissListener dismissListener;

    /*
     * 当前View显示的时候的相对于最终停靠地的位移
     */
    public int startOffsetX;
    /**
     * Both offsets are only set by an anchored show; after a drop-in they keep their previous
     * values, zero by default, so animateOut then only fades and shrinks in place.
     */
    public int startOffsetY;

    public LivePopCouponView(Context context) {
        this(context, null);
    }

    public LivePopCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, so the layout is inflated and bound once however the view is
     * created.
     */
    public LivePopCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Static accessor used by the network callback in claimCoupon to reach the coupon of the
     * enclosing view.
     */
    public static CommunityLiveItemsBean.CouponBean getCoupon(LivePopCouponView view) {
        return view.coupon;
    }

    /**
     * Inflates the coupon layout into this view, attaches it, then binds the annotated fields and
     * click handlers to the inflated children.
     */
    public final void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.community_live_pop_coupon, this, true));
    }

    /**
     * duration is in milliseconds, and zero or negative means no automatic dismiss; a null
     * viewsShow selects the drop-in, otherwise the card grows out of the centre of viewsShow.
     */
    public void show(@Nullable View viewsShow, CommunityLiveItemsBean.CouponBean coupons, long duration) {
        this.coupon = coupons;
        // Moving the card a full screen height up keeps it out of sight until the deferred drop-in
        // animation runs.
        if (viewsShow == null) {
            setTranslationY(-ScreenUtil.getScreenHeight());
        }

        updateView();

        // Each call with a positive duration queues another delayed dismiss; only dismiss removes
        // them.
        if (duration > 0) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(this::dismiss, duration);
        }

        // 执行放大动画！
        post(() -> {
            // Runs after layout via post, so getHeight, getTop and the bounds read below hold real
            // values.
            if (viewsShow == null) {
                // Starts the card just above the parent's top edge: with top 200 and height 300,
                // translationY animates from -500 to 0 and overshoots slightly before settling.
                ValueAnimator showAnimator = ValueAnimator.ofFloat(-getHeight() - getTop(), 0);
                showAnimator.setInterpolator(new OvershootInterpolator(1));
                showAnimator.setDuration(900);
                showAnimator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
                showAnimator.addListener(new CouponDropInListener(this));
                showAnimator.start();
            } else {
                int[] location = new int[2];
                viewsShow.getLocationOnScreen(location);
                // Centre of the anchor on screen; for example, location (100, 800) and a 40x40
                // anchor give (120, 820).
                int viewX = location[0] + viewsShow.getWidth() / 2;
                int viewY = location[1] + viewsShow.getHeight() / 2;

                // Offset that puts the card's centre on the anchor centre: a 300-wide card with
                // viewX 120 gives 120 - 150 = -30.
                startOffsetX = viewX - (getRight() - getLeft()) / 2;
                startOffsetY = viewY - (getBottom() - getTop()) / 2;

                ValueAnimator showAnimator = ValueAnimator.ofFloat(0.01f, 1);
                showAnimator.setInterpolator(new OvershootInterpolator(0.4f));
                showAnimator.setDuration(600);
                showAnimator.addListener(new CouponPopInListener(this));
                showAnimator.addUpdateListener(animation -> {

                    float fraction = (float) animation.getAnimatedValue();
                    setAlpha(fraction);
                    setScaleX(fraction);
                    setScaleY(fraction);

                    // Translation is offset * (1 - fraction), so with startOffsetX -30 the card
                    // sits about 30 px left at the start, 15 px left at fraction 0.5 and at rest
                    // at fraction 1.
                    setTranslationX(startOffsetX * (1 - fraction));
                    setTranslationY(startOffsetY * (1 - fraction));

                });
                showAnimator.start();
            }
        });


    }

    @Override
    public void draw(Canvas canvas) {
        // Clips everything, background included, to the rounded rectangle built in onMeasure.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    /**
     * 刷新coupon的状态
     */
    public void updateView() {
        // Status 1 is the only claimable state; 2 shows the claimed label, 4 the expired label and
        // any other value the used-up label.
        boolean isAvailable = coupon.getStatus() == 1;

        setBackgroundResource(isAvailable ? R.mipmap.community_bg_live_details_coupon_available_pop : R.mipmap.community_bg_live_details_coupon_disable_pop);
        tvOff.setText(coupon.getDiscount());
        tvScope.setText(coupon.getScope());
        int textColor = isAvailable ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.color_AAAAAA);

        if (isAvailable) {
            tvClaim.setVisibility(VISIBLE);
            tvUnavailable.setVisibility(GONE);
        } else {
            if (coupon.getStatus() == 2) {
                tvUnavailable.setText(R.string.coupon_status_claimed);
            } else if (coupon.getStatus() == 4) {
                tvUnavailable.setText(R.string.text_expired);
            } else {
                tvUnavailable.setText(R.string.coupon_status_used_up);
            }

            tvClaim.setVisibility(GONE);
            tvUnavailable.setVisibility(VISIBLE);
        }
        tvOff.setTextColor(textColor);
        tvScope.setTextColor(textColor);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching runs dismiss, so pending timed dismisses are removed and the listener is
        // notified.
        dismiss();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tv_community_live_coupon_claim)
    public void claimCoupon() {
        // A logged-out user is sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            if (coupon == null) {
                return;
            }

            RequestParam params = new RequestParam();
            params.put("couponId", coupon.getCouponId());

            // The call runs on an IO thread, delivers on the main thread and is bound to the
            // lifecycle of the context, which must therefore implement LifecycleOwner or the cast
            // throws.
            ApiClient.getApi().receiveCoupon(params.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLifecycleUtils.bindLifecycle((LifecycleOwner) getContext()))
                    .subscribe(new RequestObserver<ApiResult<DetailCouponReceiveResponse>>(getContext(), true) {
                        @Override
                        public void onSuccess(ApiResult<DetailCouponReceiveResponse> response) {
                            // Result code 1 sets status 2 (claimed) and code 6 sets status 3,
                            // which updateView shows as used up; any other code only shows a retry
                            // toast and leaves the card unchanged.
                            int state = response.getResult().getResultCode();
                            if (state == 1) {
                                ToastUtil.show(getContext(), R.string.coupon_claim_success);
                                getCoupon(LivePopCouponView.this).setStatus(2);
                                updateView();
                            } else if (state == 6) {
                                ToastUtil.show(getContext(), R.string.no_more_coupons);
                                getCoupon(LivePopCouponView.this).setStatus(3);
                                updateView();
                            } else {
                                ToastUtil.show(getContext(), R.string.coupon_claim_again);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            ToastUtil.show(getContext(), R.string.coupon_claim_again);
                        }
                    });

            // Tracking runs right after subscribing, before the claim result arrives, and any
            // exception it throws is caught so it cannot break the click handler.
            try {
                EventTracker.getInstance().trackCoupon(true, getContext().getString(R.string.screen_name_community_live_details), coupon.getScope());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.iv_close_pop)
    public void closePop() {
        animateOut();
    }


    /**
     * Reverses the anchored entrance: alpha and scale fall from 1 to 0 while translation grows
     * back to the start offsets, and dismiss runs when the animation ends.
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
                LivePopCouponView.this.dismiss();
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

    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        if (handler != null) {
            // Passing null removes every pending callback and message, which drops all timed
            // dismisses queued by show.
            handler.removeCallbacksAndMessages(null);
        }

        // Invisible rather than gone, so the view keeps its place in the layout.
        setVisibility(INVISIBLE);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 6 dp converted to pixels, used for both corner radii.
        int radius = DensityUtils.dp2px(6);

        clipPath.reset();
        // Rebuilt on each measure so the clip follows the current measured size.
        clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radius, radius, Path.Direction.CW);
    }
}
