package com.fz.compoundtext;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

/**
 * 管理 TextView 的四个 compound drawable：按宿主给出的可见性显示，
 * 手指在某个图标区域抬起时回调 {@link DrawableClickTarget}，其余触摸交回宿主。
 */
public class CompoundDrawableHelper {

    /** 宿主（通常是 TextView 自身） */
    public interface Host {
        /** 按 [start, top, end, bottom] 顺序返回各图标是否显示 */
        boolean[] getDrawableVisibility();

        boolean isClearIconShown(int viewId);

        /** 交给 TextView 自身的 onTouchEvent */
        boolean handleTouchEvent(MotionEvent event);
    }

    private final TextView view;
    private final Host host;
    private final Drawable[] drawables = new Drawable[4];
    private DrawableClickTarget target;

    /** view 本身须实现 {@link Host} */
    public CompoundDrawableHelper(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        this(view, (Host) view, start, top, end, bottom);
    }

    protected CompoundDrawableHelper(TextView view, Host host, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        this.view = view;
        this.host = host;
        setDrawables(start, top, end, bottom);
    }

    public void attach(DrawableClickTarget target) {
        this.target = target;
    }

    public void setDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        drawables[0] = start;
        drawables[1] = top;
        drawables[2] = end;
        drawables[3] = bottom;
        refreshDrawables();
    }

    /** 按宿主的可见性重新设置四个图标 */
    public void refreshDrawables() {
        boolean[] visible = host.getDrawableVisibility();
        Drawable[] shown = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = visible != null && i < visible.length && visible[i] ? drawables[i] : null;
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(shown[0], shown[1], shown[2], shown[3]);
    }

    /** 点在哪个图标上；不在任何显示中的图标上返回 null */
    public DrawablePosition findPosition(float x, float y) {
        Drawable[] shown = view.getCompoundDrawablesRelative();
        int width = view.getWidth();
        int height = view.getHeight();
        boolean rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        Drawable start = shown[0];
        if (start != null) {
            int w = start.getBounds().width();
            boolean hit = rtl ? x >= width - view.getPaddingRight() - w : x <= view.getPaddingLeft() + w;
            if (hit) {
                return DrawablePosition.START;
            }
        }
        Drawable end = shown[2];
        if (end != null) {
            int w = end.getBounds().width();
            boolean hit = rtl ? x <= view.getPaddingLeft() + w : x >= width - view.getPaddingRight() - w;
            if (hit) {
                return DrawablePosition.END;
            }
        }
        if (shown[1] != null && y <= view.getPaddingTop() + shown[1].getBounds().height()) {
            return DrawablePosition.TOP;
        }
        if (shown[3] != null && y >= height - view.getPaddingBottom() - shown[3].getBounds().height()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }

    public boolean processTouchEvent(MotionEvent event) {
        if (target != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition position = findPosition(event.getX(), event.getY());
            if (position != null) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                host.handleTouchEvent(cancel);
                cancel.recycle();
                target.onDrawableClick(position);
                return true;
            }
        }
        return host.handleTouchEvent(event);
    }
}
