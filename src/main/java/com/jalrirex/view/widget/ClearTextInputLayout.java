package com.jalrirex.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * 带清除按钮的输入框外框：输入框有内容时末尾显示清除图标，点击清空
 */
public class ClearTextInputLayout extends TextInputLayout {

    public ClearTextInputLayout(Context context) {
        this(context, null);
    }

    public ClearTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }

    public ClearTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getEndIconMode() == END_ICON_NONE) {
            setEndIconMode(END_ICON_CLEAR_TEXT);
        }
    }
}
