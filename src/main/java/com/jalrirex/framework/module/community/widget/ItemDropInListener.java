package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 直播弹出商品从上方落下的动画：开始时把上次收起时缩小、变透明的视图还原并显示出来
 */
public class ItemDropInListener extends AnimatorListenerAdapter {

    private final View view;

    public ItemDropInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setVisibility(View.VISIBLE);
    }
}
