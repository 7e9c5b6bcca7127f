package com.jalrirex.framework.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * 直播间点赞的气泡动画：每次点赞从底部冒出一个随机的气泡，向上飘并淡出
 */
public class LiveLikeAnimView extends FrameLayout {
    private static final long DURATION = 2000L;
    private final Random random = new Random();
    private int[] drawables = new int[0];

    public LiveLikeAnimView(Context context) {
        this(context, null);
    }

    public LiveLikeAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLikeAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 气泡的图片 */
    public void setDrawables(int[] drawables) {
        this.drawables = drawables == null ? new int[0] : drawables;
    }

    /** 冒出一个气泡 */
    public void playAnim() {
        if (drawables.length == 0) {
            return;
        }
        ImageView bubble = new ImageView(getContext());
        bubble.setImageResource(drawables[random.nextInt(drawables.length)]);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() : 600F;
        bubble.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5F) * getWidth())
                .alpha(0F)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(bubble);
                    }
                })
                .start();
    }
}
