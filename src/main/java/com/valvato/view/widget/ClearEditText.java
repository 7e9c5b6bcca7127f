/*
 * An edit text that shows a clear icon while it is focused and holds text, and a voice icon
 * otherwise. The icon sits on the right, or on the left when LocaleUtil reports a right-to-left
 * locale. Every constructor leads to initViews, which builds both icons and registers the view as
 * its own focus and text listener. onFocusChange and onTextChanged then call setClearIconVisible,
 * which swaps the compound drawables. onTouchEvent compares the tapped drawable with
 * clearDrawable: a match empties the text, and anything else goes to the VoiceClickListener set
 * through setOnClearEditTextListener.
 */
package com.valvato.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.valvato.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.jalrirex.util.LocaleUtil;
import com.jalrirex.util.LogUtil;

public final class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    public Drawable clearDrawable;
    /**
     * 语音按钮的引用
     */
    public Drawable voiceDrawable;
    /**
     * Kept from the constructor because initViews loads both icons through it.
     */
    public Context context;
    /**
     * 控件是否有焦点
     */
    public boolean hasFoucs;

    // 语音搜索图标点击监听器, 使用此控件的地方可实现 VoiceClickListener,
    // 并通过 setOnClearEditTextListener() 注入
    public VoiceClickListener listener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * Passes the platform edit text style attribute as the default, so the view is styled like a
     * normal EditText when no style is given.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // 设置控件的文本方向：TEXT_DIRECTION_LOCALE：文本方向由系统语言决定
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        // A right drawable set in the layout is reused as the clear icon; the bundled close icon
        // is loaded only when none is set.
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_close_small);
        }
        // 设置标识图标的显示区域
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // 初始化语音搜索按钮
        voiceDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_keyboard_voice_black_36dp);
        // 设置标识图标的显示区域
        voiceDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // Starts on the voice icon because the field has no focus yet. The voice icon's bounds
        // come from the clear icon's intrinsic size, so both icons take the same space.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);

        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * EditText获得焦点时，如果输入框里面有内容，显示清除小图标 EditText失去焦点时，隐藏小图标
     */
    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        // This flag is what onTextChanged checks, so text set while the field is unfocused leaves
        // the icon unchanged.
        this.hasFoucs = hasFocus;
        // Gaining focus with text such as "abc" shows the clear icon, and losing focus always
        // returns to the voice icon.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

    }

    /**
     * EditText内容改变时，显示或隐藏清除小图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 只有在EditText获取到焦点时才设置出现或隐藏
        if (hasFoucs) {
            // 有内容时清除图标
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * Required by TextWatcher; only onTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置清除图标显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // In right-to-left layouts the chosen icon goes in the left slot and every other slot is
        // emptied. In left-to-right layouts, showing the clear icon keeps the left, top and bottom
        // drawables, while hiding it replaces all four slots with just the voice icon on the
        // right.
        if (visible) {
            if (LocaleUtil.isRtl()) {
                setCompoundDrawables(clearDrawable, null, null, null);
            }else {
                setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
            }
        } else {
            if (LocaleUtil.isRtl()) {
                setCompoundDrawables(voiceDrawable, null, null, null);
            }else {
                // voice icon
                setCompoundDrawables(null, null, voiceDrawable, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a finger lift counts as a click. Every event, click or not, still goes to
        // super.onTouchEvent so normal editing touch handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = null;
            // The hit zone is the strip between the content area and the right padding. With width
            // 400, padding right 16 and total padding right 60, x must fall between 340 and 384.
            boolean rightTouched = getCompoundDrawables()[2] != null
                    && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
            boolean touchable;
            // 左侧有图标且为RTL时判断左侧区域，否则判断右侧区域
            if (getCompoundDrawables()[0] != null && LocaleUtil.isRtl()) {
                touchable = event.getX() > getPaddingLeft() && event.getX() < getTotalPaddingLeft();
            }else {
                touchable = rightTouched;
            }
            if (touchable) {// 判断点击范围

                if (LocaleUtil.isRtl()) {
                    drawable = getCompoundDrawables()[0];
                }else {
                    drawable = getCompoundDrawables()[2];
                }

                // Icons are told apart by identity: only the exact clearDrawable instance clears
                // the text. Any other drawable in that slot, normally the voice icon, goes to the
                // listener, which may be null.
                if (drawable == clearDrawable) {
                    LogUtil.log("drawable == mClearDrawable");
                    this.setText("");
                } else {
                    LogUtil.log("drawable == mVoiceDrawable");
                    if (listener != null) listener.onVoiceIconClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 给控件添加语音搜索点击监听器
     */
    public void setOnClearEditTextListener(VoiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on the voice icon; setOnClearEditTextListener replaces any earlier
     * listener.
     */
    public interface VoiceClickListener {
        /**
         * 语音图标点击监听方法
         */
        void onVoiceIconClick();
    }
}
