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
}
