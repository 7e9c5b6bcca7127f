package com.jalrirex.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可点击结束位置图标的 TextView：enableDrawableClick() 之后，点在结束图标上时回调 OnDrawableClickListener
 */
public class ClickDrawableTextView extends AppCompatTextView {
    /** 结束位置图标（在 getCompoundDrawablesRelative() 中的下标） */
    public static final int DRAWABLE_END = 2;

    private boolean drawableClickEnabled;
    private OnDrawableClickListener onDrawableClickListener;

    public ClickDrawableTextView(Context context) {
        super(context);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDrawableClick() {
        drawableClickEnabled = true;
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        onDrawableClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableClickEnabled && onDrawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable end = getCompoundDrawablesRelative()[DRAWABLE_END];
            if (end != null) {
                int width = end.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
                boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                boolean onEnd = rtl ? event.getX() <= width : event.getX() >= getWidth() - width;
                if (onEnd) {
                    onDrawableClickListener.onDrawableClick(this, DRAWABLE_END);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrawableClickListener {
        void onDrawableClick(View view, int position);
    }
}
