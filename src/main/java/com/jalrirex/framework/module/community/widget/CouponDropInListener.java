package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 直播间优惠券弹框从屏幕上方落下（{@link LivePopCouponView#show} 没有起点视图时）的动画监听：
 * 动画开始时弹框复原（上次缩小淡出关闭后的透明度、缩放、横向位移）并显示出来
 */
public class CouponDropInListener extends AnimatorListenerAdapter {

    private final LivePopCouponView popCouponView;

    public CouponDropInListener(LivePopCouponView popCouponView) {
        this.popCouponView = popCouponView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popCouponView.setAlpha(1f);
        popCouponView.setScaleX(1f);
        popCouponView.setScaleY(1f);
        popCouponView.setTranslationX(0f);
        popCouponView.setVisibility(View.VISIBLE);
    }
}
