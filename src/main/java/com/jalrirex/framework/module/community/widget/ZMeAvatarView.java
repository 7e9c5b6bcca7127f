package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jalrirex.view.widget.CircleImageView;

/**
 * 社区用户头像（圆形）；已评论列表（ReviewAdapterFinished）用它显示当前用户的头像（setImageUrl）。
 * 社区页面另用的荣誉角标等成员随社区模块接入
 */
public class ZMeAvatarView extends CircleImageView {

    public ZMeAvatarView(Context context) {
        super(context);
    }

    public ZMeAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMeAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // issue 13 / 13c: 荣誉角标（PostReplyReviewsAdapter）
    /** 用户的荣誉（认证）角标，画在头像右下角；为空时不画 */
    public void setHonorDrawableUrl(String url) {
        if (honorTarget != null) {
            com.bumptech.glide.Glide.with(this).clear(honorTarget);
            honorTarget = null;
        }
        honorDrawable = null;
        invalidate();
        if (url == null || url.isEmpty()) {
            return;
        }
        honorTarget = com.bumptech.glide.Glide.with(this).load(url).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
            @Override
            public void onResourceReady(@androidx.annotation.NonNull android.graphics.drawable.Drawable resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                honorDrawable = resource;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                honorDrawable = null;
            }
        });
    }

    private android.graphics.drawable.Drawable honorDrawable;

    private com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable> honorTarget;

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (honorDrawable != null) {
            int size = Math.min(getWidth(), getHeight()) / 3;
            honorDrawable.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            honorDrawable.draw(canvas);
        }
    }
}
