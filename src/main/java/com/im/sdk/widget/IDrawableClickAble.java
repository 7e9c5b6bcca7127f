/*
 * The contract a view meets to be driven by the compound-drawable click helper: it exposes its
 * drawables, padding, size and resources, lets them be replaced, and reports per-side visibility.
 */
package com.im.sdk.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

public interface IDrawableClickAble {
    /**
     * Implementers return their inherited touch handling here, because their own onTouchEvent is
     * routed to the helper.
     */
    boolean callSuperOnTouchEvent(MotionEvent event);
    boolean[] isVisible();
    int getCompoundDrawablePadding();
    Drawable[] getCompoundDrawables();

    void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom);
    void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom);
    Drawable[] getCompoundDrawablesRelative();
    Resources getResources();
    int getWidth();
    int getHeight();
}
