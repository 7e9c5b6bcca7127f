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
public class ClickDrawableTextView extends AppCompatTextView implements com.fz.compoundtext.CompoundDrawableHelper.Host {
    /** 结束位置图标（在 getCompoundDrawablesRelative() 中的下标） */
    public static final int DRAWABLE_END = 2;

    private boolean drawableClickEnabled;
    private OnDrawableClickListener onDrawableClickListener;

    public ClickDrawableTextView(Context context) {
        super(context);
        initDrawableHelper();
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawableHelper();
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
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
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

    /** 四个图标的管理（结算页的税费行换结束图标时用）；结束图标可由 setDrawableVisible 显示或隐藏 */
    public com.fz.compoundtext.CompoundDrawableHelper drawableHelper;
    private boolean endDrawableVisible = true;

    private void initDrawableHelper() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        drawableHelper = new com.fz.compoundtext.CompoundDrawableHelper(this, drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** 显示/隐藏结束图标，显示时可点击 */
    public void setDrawableVisible(boolean visible) {
        endDrawableVisible = visible;
        drawableClickEnabled = visible;
        drawableHelper.refreshDrawables();
    }

    @Override
    public boolean[] getDrawableVisibility() {
        return new boolean[]{true, true, endDrawableVisible, true};
    }

    @Override
    public boolean isClearIconShown(int viewId) {
        return false;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
