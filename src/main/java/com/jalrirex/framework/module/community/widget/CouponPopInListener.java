package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 直播间优惠券弹框从优惠券图标处放大弹出（{@link LivePopCouponView#show} 给了起点视图时）的动画监听：
 * 动画开始时显示弹框，透明度、缩放与位移由动画逐帧设置
 */
public class CouponPopInListener extends AnimatorListenerAdapter {

    private final LivePopCouponView popCouponView;

    public CouponPopInListener(LivePopCouponView popCouponView) {
        this.popCouponView = popCouponView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popCouponView.setVisibility(View.VISIBLE);
    }
}
