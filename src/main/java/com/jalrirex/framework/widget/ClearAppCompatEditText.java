/*
 * An EditText whose end compound drawable works as a clear button, shown only while the field is
 * focused and holds text. CompoundDrawableHelper draws the four drawables according to
 * getDrawableVisibility and receives every touch through onTouchEvent. It reports drawable taps to
 * onDrawableClick and falls back to handleTouchEvent for normal editing.
 */
package com.jalrirex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.fz.compoundtext.CompoundDrawableHelper;
import com.jalrirex.R;

import com.fz.compoundtext.DrawableClickTarget;
import com.fz.compoundtext.DrawablePosition;

public class ClearAppCompatEditText extends AppCompatEditText implements TextWatcher, DrawableClickTarget, CompoundDrawableHelper.Host {

    public boolean clearIconVisible;
    public CompoundDrawableHelper drawableHelper;

    public boolean hideCancelIcon = false;

    public ClearAppCompatEditText(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ClearAppCompatEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ClearAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void setHideCancelIcon(boolean hideCancelIcon) {
        this.hideCancelIcon = hideCancelIcon;
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearAppCompatEditText);
        // Any value in attribute 1 hides the icon, since only its presence is checked.
        hideCancelIcon = typedArray.hasValue(1);
        Drawable clearDrawable = null;
        if (typedArray.hasValue(0)) {
            clearDrawable = typedArray.getDrawable(0);
        }
        typedArray.recycle();

        Drawable[] drawables = getCompoundDrawablesRelative();
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // The clear drawable takes the end slot and replaces any end drawable from XML. The order
        // is start, top, end, bottom, as getCompoundDrawablesRelative returns it.
        drawableHelper = new CompoundDrawableHelper(this, drawables[0], drawables[1], clearDrawable, drawables[3]);
        drawableHelper.attach(this);
        // The listener is added last because setClearIconVisible needs drawableHelper to exist.
        this.addTextChangedListener(this);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            setClearIconVisible(getText().length() > 0);
        }
        else {
            setClearIconVisible(false);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean[] getDrawableVisibility() {
        // Only the end drawable, index 2, ever changes visibility.
        return new boolean[] {true, true, clearIconVisible, true};
    }

    @Override
    public boolean isClearIconShown(int viewId) {
        return clearIconVisible;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        // Calls the base handler directly; calling onTouchEvent here would go back into the
        // helper.
        return super.onTouchEvent(event);
    }

    @Override
    public void onDrawableClick(DrawablePosition position) {

        if(clearIconVisible){
            if (position == DrawablePosition.END) {

                // Clears any error message along with the text; the tap works only while the icon
                // is visible.
                setError(null);
                setText("");
            }
        }


    }

    private void setClearIconVisible(boolean visible) {
        // hideCancelIcon overrides visible. A change made through setHideCancelIcon takes effect
        // at the next focus or text change.
        clearIconVisible = hideCancelIcon ? false : visible;
        drawableHelper.refreshDrawables();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Text set while the field is unfocused, such as from code, leaves the icon hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drawableHelper.processTouchEvent(event);
    }
}
