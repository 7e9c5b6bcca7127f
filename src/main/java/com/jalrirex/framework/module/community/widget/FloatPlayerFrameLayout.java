package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.util.DensityUtils;

/**
 * 离开直播间时的小窗：装着直播间的播放器视图。点小窗（播放器上的触摸都由小窗接收）回到直播间，
 * 右上角的关闭按钮把播放器放回直播间。
 */
public class FloatPlayerFrameLayout extends FrameLayout {

    private ImageView closeButton;
    private final Rect closeRect = new Rect();

    public FloatPlayerFrameLayout(Context context) {
        super(context);
    }

    /** 右上角加上关闭按钮（已有时换图标和点击事件） */
    public void addCloseButton(int iconRes, View.OnClickListener listener) {
        if (closeButton == null) {
            closeButton = new ImageView(getContext());
            int size = DensityUtils.dp2px(24);
            addView(closeButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        closeButton.setImageResource(iconRes);
        closeButton.setOnClickListener(listener);
        closeButton.bringToFront();
    }

    /** 关闭按钮以外的触摸不交给播放器，由小窗自己处理（点击回到直播间） */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (closeButton != null && closeButton.getVisibility() == VISIBLE) {
            closeButton.getHitRect(closeRect);
            if (closeRect.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        return true;
    }
}
