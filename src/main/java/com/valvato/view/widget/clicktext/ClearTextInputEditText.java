/*
 * A Material text input field whose end-side compound drawable acts as a clear button that empties
 * the text and removes any error. Touch handling is handed entirely to a
 * CompoundDrawablesClickHelper. The helper is built with the layout's start, top and bottom
 * drawables plus the cancel drawable from the cit_cancel attribute, and it reports taps through
 * onDrawableClick. The view implements IClickHelper, so the helper can reach default touch
 * handling through superOnTouchEvent and read visibility through isVisible. Focus and text changes
 * set clearVisible and ask the helper to refresh its drawables.
 */
package com.valvato.view.widget.clicktext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvato.R;
import com.google.android.material.textfield.TextInputEditText;

import com.fz.compoundtext.DrawablePosition;

/**
 * 功能：【 自定义带有清空功能的输入框控件 】
 */
public class ClearTextInputEditText extends TextInputEditText implements IClickHelper, TextWatcher, CompoundDrawablesClickHelper.DrawableClickListener {

    public CompoundDrawablesClickHelper clickHelper;
    /**
     * Starts false, so the end icon is hidden until the field gains focus with text or text
     * changes while it is focused.
     */
    public boolean clearVisible;

    public ClearTextInputEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearTextInputEditText);
        /* The Drawable to be drawn at the end of the text. */
        Drawable cancel = null;
        // Without the attribute, cancel stays null and the helper gets no end drawable.
        if (a.hasValue(R.styleable.ClearTextInputEditText_cit_cancel)) {
            cancel = a.getDrawable(R.styleable.ClearTextInputEditText_cit_cancel);
        }

        a.recycle();

        Drawable[] drawables = getCompoundDrawablesRelative();

        // 设置控件的文本方向：TEXT_DIRECTION_LOCALE：文本方向由系统语言决定
        setTextDirection(View.TEXT_DIRECTION_LOCALE);

        // Any end drawable set in the layout is replaced by cancel, and the other three relative
        // slots are kept.
        clickHelper = new CompoundDrawablesClickHelper(this, drawables[0], drawables[1], cancel, drawables[3]);
        clickHelper.setOnDrawableClickListener(this);

        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch goes to the helper, and its result is returned as is.
        return clickHelper.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public boolean superOnTouchEvent(MotionEvent event) {
        // Exposes the inherited handling that the onTouchEvent override otherwise hides.
        return super.onTouchEvent(event);
    }

    /**
     * 按 [start, top, end, bottom] 的顺序返回各图标是否显示
     */
    @Override
    public boolean[] isVisible() {
        // Only the end slot, index 2, varies.
        return new boolean[]{true, true, clearVisible, true};
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        clearVisible = visible;
        clickHelper.updateDrawables();
    }

    /**
     * 焦点变化时，根据输入框内容设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The icon state is updated before super runs.
        if (focused) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onDrawableClick(DrawablePosition position) {
        // Taps at the other three positions are ignored. Clearing the text while focused also
        // hides the icon through onTextChanged.
        if (position == DrawablePosition.END) {
            setError(null);
            setText("");
        }
    }
}
