package com.valvato.view.widget.clicktext;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fz.compoundtext.CompoundDrawableHelper;
import com.fz.compoundtext.DrawableClickTarget;

/**
 * {@link CompoundDrawableHelper} 在 IClickHelper 宿主上的用法。
 */
public class CompoundDrawablesClickHelper extends CompoundDrawableHelper {

    public interface DrawableClickListener extends DrawableClickTarget {
    }

    public <T extends TextView & IClickHelper> CompoundDrawablesClickHelper(final T view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super(view, new Host() {
            @Override
            public boolean[] getDrawableVisibility() {
                return view.isVisible();
            }

            @Override
            public boolean isClearIconShown(int viewId) {
                boolean[] visible = view.isVisible();
                return visible != null && visible.length > 2 && visible[2];
            }

            @Override
            public boolean handleTouchEvent(MotionEvent event) {
                return view.superOnTouchEvent(event);
            }
        }, start, top, end, bottom);
    }

    public void setOnDrawableClickListener(DrawableClickListener listener) {
        attach(listener);
    }

    public void updateDrawables() {
        refreshDrawables();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return processTouchEvent(event);
    }
}
