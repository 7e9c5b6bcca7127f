/*
 * A Material text input field with a cancel icon that clears the text, and an optional remind icon
 * shown in its place while the cancel icon is hidden. The field registers itself as its own touch,
 * focus and text listener through super. It overrides the public setters so that listeners set
 * from outside are stored and called after its own handling instead of replacing it. Focus and
 * text changes go through setClearIconVisible, which marks the cancel drawable visible or not and
 * puts either it or the remind drawable into the end-side slot. onTouch reads that visibility flag
 * to decide whether a tap in the icon zone clears the text or reports a remind click.
 */
package com.valvato.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valvato.R;
import com.google.android.material.textfield.TextInputEditText;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.jalrirex.util.LocaleUtil;
import com.jalrirex.util.LogUtil;

/**
 * 功能：【 自定义带有清空功能的输入框控件 】
 */
public class ClearTextInputEditText extends TextInputEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    /**
     * Outside listeners are stored here and called from onFocusChange and onTouch after this
     * view's own handling.
     */
    public View.OnFocusChangeListener mOnFocusChangeListener;
    public View.OnTouchListener mOnTouchListener;

    /**
     * remindDrawable stays null until setOnRemindClickLinstener is called, and until then hiding
     * the cancel icon leaves the end slot empty.
     */
    public Drawable cancelDrawable;
    public Drawable remindDrawable;

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    /**
     * Notified both when the text is cleared and when the remind icon is tapped.
     */
    public ClearClickListener clickListener;

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        mOnTouchListener = l;
    }

    public ClearTextInputEditText(Context context) {
        super(context);
        initViews(context);
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {

        // 设置光标显示位置为EditText的开始位置，左边或右边
        setGravity(Gravity.START);
        // 设置控件的文本方向：TEXT_DIRECTION_LOCALE：文本方向由系统语言决定
        setTextDirection(View.TEXT_DIRECTION_LOCALE);

        // The cancel icon is tinted with the current hint colour so it matches the hint text.
        cancelDrawable = DrawableCompat.wrap(ContextCompat.getDrawable( context,  R.mipmap.login_cancel));
        DrawableCompat.setTint(cancelDrawable, this.getCurrentHintTextColor());
        // 设置标识图标的显示区域
        cancelDrawable.setBounds(0, 0, cancelDrawable.getIntrinsicWidth(), cancelDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        // super is used because the overridden setters here would only store this view as the
        // outside listener instead of installing it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度并设置清除图标的显示与隐藏。
     * 当焦点发生变化的时候控制删除叉按钮是否显示
     */
    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);

        if (hasFocus) {
            // Gaining focus shows the cancel icon only if text is present; losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        // The outside listener runs after the icon is updated, so it sees the new state.
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }

    }

    /**
     * 当输入框输入内容的时候判断内容文本长度并设置清空图标是否显示
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused does not change the icons.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 设置清除图标显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {

        // The visibility flag on the drawable is the state onTouch reads; the slot swap below
        // decides what is actually drawn.
        cancelDrawable.setVisible(visible, false);

        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the end-side slot changes, left in right-to-left locales and right otherwise; the
        // other three keep their current drawables.
        if (LocaleUtil.isRtl()) {
            setCompoundDrawables(visible ? cancelDrawable : remindDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? cancelDrawable : remindDrawable, compoundDrawables[3]);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // x is measured from the view's left edge.
        int x = (int) event.getX();
        // 判断触摸点是否在水平范围内
        if (LocaleUtil.isRtl()) {// ar rtl
            // The icon zone is live only when the cancel icon is showing or a remind icon exists.
            // In right-to-left mode it covers the first icon-width pixels from the left edge, with
            // no padding counted.
            if (cancelDrawable.isVisible() || remindDrawable != null) {
                if (x < cancelDrawable.getIntrinsicWidth()) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LogUtil.log("\u963f\u62c9\u4f2f\u8bed\u8bed\u8a00\u4e0b\uff0c\u70b9\u51fbcancel\u56fe\u6807");
                        if (cancelDrawable.isVisible()) {
                            clearText();
                        } else if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                    // Every event inside the zone is consumed, but only ACTION_UP acts, so the
                    // outside listener sees none of these events.
                    return true;
                }
            }
        }else {
            // 判断触摸点是否在水平范围内
            if (cancelDrawable.isVisible() || remindDrawable != null) {
                // 这里x轴的坐标是以EditText最左边为原点（0，0）计算的
                if (x <= (getWidth() - getPaddingRight()) && x > (getWidth() - getPaddingRight() - cancelDrawable.getIntrinsicWidth())) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LogUtil.log("\u666e\u901a\u8bed\u8a00\u4e0b\uff0c\u70b9\u51fbcancel\u56fe\u6807");
                        if (cancelDrawable.isVisible()) {
                            clearText();
                        } else if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                    return true;
                }
            }
        }

        // 如果触摸的不是Drawable则将事件交给外部设置的触摸监听器
        return mOnTouchListener != null && mOnTouchListener.onTouch(view, event);
    }

    /**
     * 清空当前文本框的文本
     */
    public void clearText() {

        // The listener is told before the error and text are cleared. Clearing the text while
        // focused then switches the end slot back to the remind icon through onTextChanged.
        if (clickListener != null) {
            clickListener.onClick(this);
        }

        /**
         * 注意，如果错误提示还在，在用户点击清除输入框中的文本时，需要将错误提示删除
         */
        setError(null);
        this.setText("");
    }

    //设置监听
    public void setOnRemindClickLinstener(ClearClickListener mOnRemindClickLinstener) {

        this.clickListener = mOnRemindClickLinstener;

        // Each call replaces the listener and builds a fresh tinted remind drawable, then
        // refreshes the icons so an empty field shows the remind icon at once.
        remindDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.mipmap.remind_icon));
        DrawableCompat.setTint(remindDrawable, this.getCurrentHintTextColor());
        remindDrawable.setBounds( 0, 0, remindDrawable.getIntrinsicWidth(), remindDrawable.getIntrinsicHeight() );

        setClearIconVisible(getText().toString().length() > 0);
    }

    /**
     * One callback serves both the clear action and remind taps, and its argument is this field.
     */
    public interface ClearClickListener {
        @Instrumented
        void onClick(View drawableView);
    }

    /**
     * Unused TextWatcher callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
