package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 直播弹出商品从锚点视图放大弹出的动画：开始时显示视图，结束时停在最终位置、完全不透明
 */
public class ItemPopInListener extends AnimatorListenerAdapter {

    private final View view;

    public ItemPopInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
