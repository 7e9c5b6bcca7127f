/*
 * An EditText whose touch events all go to a CompoundDrawablesClickHelper, built in init from the
 * compound drawables that the super constructor has applied. The helper calls back through
 * IDrawableClickAble, and callSuperOnTouchEvent gives it the normal EditText touch handling. A
 * click listener can be set at any time after construction and is forwarded to the helper.
 */
package com.im.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class HelpEditText extends AppCompatEditText implements IDrawableClickAble {

    /**
     * Created by every constructor through init; onTouchEvent uses it without a null check, so it
     * has to exist before the first touch arrives.
     */
    private CompoundDrawablesClickHelper drawablesClickHelper;
    /**
     * Kept so setDrawableClickListener can forward it; when init runs it is still null, because no
     * setter has been called yet.
     */
    private CompoundDrawablesClickHelper.DrawableClickListener drawableClickListener;

    public HelpEditText(Context context) {
        super(context);
        init(context, null);
    }

    public HelpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HelpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void init(Context context, AttributeSet attrs) {
        // Read after the super constructor has applied the XML attributes, in start, top, end,
        // bottom order, which matches the indices passed to the helper below.
        Drawable[] drawables = getCompoundDrawablesRelative();

        // text direction follows the locale
        setTextDirection(5);

        drawablesClickHelper = new CompoundDrawablesClickHelper(this,
                drawables[0], drawables[1], drawables[2], drawables[3]);
        drawablesClickHelper.setDrawableClickListener(drawableClickListener);

    }

    @Override
    public boolean[] isVisible() {
        // Reports all four drawable slots as visible whatever drawables are actually set.
        boolean[] booleans = { true, true, true, true };
        return booleans;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper's return value becomes this view's result for every touch event.
        return drawablesClickHelper.onTouchEvent(event);
    }

    public void setDrawableClickListener(CompoundDrawablesClickHelper.DrawableClickListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
        // Skipped only if the setter runs before init has built the helper; the cached field is
        // updated either way.
        if (drawablesClickHelper != null) {
            drawablesClickHelper.setDrawableClickListener(drawableClickListener);
        }
    }
}
