package com.jalrirex.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 视图的提示动画：加购后购物车图标轻轻弹一下；加购时商品图飞入购物车图标
 */
public final class ViewTransitionHelper {

    private ViewTransitionHelper() {
    }

    public static void animateView(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(300);
        set.start();
    }

    /** 过渡结束的回调 */
    public interface TransitionEndListener {
        void onTransitionEnd();
    }

    /**
     * 把 from 的画面复制一份放在 container 上，从 from 的位置移到 to 的位置（fade 时边移边淡出），结束后移除并回调
     */
    public static void startTransition(ViewGroup container, View from, View to, boolean fade, TransitionEndListener listener) {
        if (container == null || from == null || to == null) {
            if (listener != null) {
                listener.onTransitionEnd();
            }
            return;
        }
        int[] containerPos = new int[2];
        int[] fromPos = new int[2];
        int[] toPos = new int[2];
        container.getLocationInWindow(containerPos);
        from.getLocationInWindow(fromPos);
        to.getLocationInWindow(toPos);
        ImageView copy = new ImageView(container.getContext());
        if (from instanceof ImageView) {
            copy.setImageDrawable(((ImageView) from).getDrawable());
        }
        container.addView(copy, new ViewGroup.LayoutParams(Math.max(1, from.getWidth()), Math.max(1, from.getHeight())));
        copy.setX(fromPos[0] - containerPos[0]);
        copy.setY(fromPos[1] - containerPos[1]);
        copy.animate()
                .x(toPos[0] - containerPos[0])
                .y(toPos[1] - containerPos[1])
                .scaleX(0.2f)
                .scaleY(0.2f)
                .alpha(fade ? 0f : 1f)
                .setDuration(500)
                .withEndAction(() -> {
                    container.removeView(copy);
                    if (listener != null) {
                        listener.onTransitionEnd();
                    }
                })
                .start();
    }
}
