/*
 * Wraps an inflated password field and a trailing image into one view, where the image acts as a
 * clear button while text is present and, once a remind listener is registered, falls back to its
 * layout-defined icon instead of hiding. Construction inflates the layout and wires the listeners.
 * Text, focus and listener changes all route through updateClearVisibility. A click on the image
 * decides between clearing and forwarding by comparing the shown drawable with the saved original.
 * Text changes are passed on to an optional external listener after the image is updated.
 */
package com.jalrirex.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;

import com.jalrirex.util.FontUtils;

public class EditTextWithDel extends LinearLayout {
    public ImageView clearImage;
    public TextInputLayout tilRegisterPassword;
    public AppCompatEditText editText;
    public Context context;
    public OnRemindClickListener remindClickListener;
    public OnTextChangedListener textChangedListener;
    /**
     * The image the layout gives the icon, captured before any swap so that identity checks
     * against the current drawable can tell the remind state apart from the clear icon.
     */
    private Drawable remindImage;

    public interface OnRemindClickListener {
        @Instrumented
        void onClick(View v);
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_pwd_layout, this);
        editText = (AppCompatEditText) findViewById(R.id.et_register_password);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTypeface(FontUtils.getTypeface(context));
        tilRegisterPassword = (TextInputLayout) findViewById(R.id.til_register_password);
        clearImage = (ImageView) findViewById(R.id.image_clear);
        remindImage = clearImage.getDrawable();
        // At construction no remind listener is set yet, so this only shows or hides the icon;
        // registering a listener later recomputes the state.
        if (editText.getText().toString().length() > 0) {
            updateClearVisibility(VISIBLE);
        } else {
            updateClearVisibility(GONE);
        }
        setListeners();
    }

    /**
     * With no remind listener the value is applied as is. With one, the icon never hides, and any
     * value other than VISIBLE (GONE or INVISIBLE alike) shows the saved remind drawable instead
     * of the clear icon.
     */
    public void updateClearVisibility(int visibility) {
        if (remindClickListener != null) {
            if (visibility == VISIBLE) {
                clearImage.setVisibility(VISIBLE);
                clearImage.setImageResource(R.mipmap.login_cancel);
            } else {
                clearImage.setVisibility(VISIBLE);
                clearImage.setImageDrawable(remindImage);
            }
        } else {
            clearImage.setVisibility(visibility);
        }
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public TextInputLayout getTil_register_password() {
        return tilRegisterPassword;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Recomputes the icon right away, since the state chosen before registration may have hidden
     * it.
     */
    public void setOnRemindClickLinstener(OnRemindClickListener remindClickListener) {
        this.remindClickListener = remindClickListener;
        int visibility = editText.getText().toString().length() > 0 ? VISIBLE : GONE;
        updateClearVisibility(visibility);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        textChangedListener = onTextChangedListener;
    }

    public void setSelection(int length) {
        editText.setSelection(length);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public final void setListeners() {

        // Clears the text if any, otherwise forwards the click to the remind listener
        clearImage.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clearing wins when text exists and either no remind listener is set or the clear
                // icon is showing. After focus loss the remind drawable is shown even with text,
                // so a click then reaches the remind listener rather than wiping the field.
                if (editText.getText().toString().length() > 0 && (remindClickListener == null || clearImage.getDrawable() != remindImage)) {
                    editText.setText("");
                    editText.setError(null);
                } else if (remindClickListener != null) {
                    remindClickListener.onClick(clearImage);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every edit, including the setText call in the click handler, so
                // clearing through the icon also switches it back to its empty-field state.
                if (s.length() > 0) {
                    updateClearVisibility(VISIBLE);
                } else {
                    updateClearVisibility(GONE);
                }
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }

            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            @Instrumented
            public void onFocusChange(View view, boolean isFocus) {
                VdsAgent.onFocusChange(this, view, isFocus);
                if (isFocus) {
                    if (editText.getText().length() > 0) {
                        updateClearVisibility(VISIBLE);
                    } else {
                        updateClearVisibility(GONE);
                    }
                } else {
                    // Losing focus is treated like an empty field, hiding the clear icon or
                    // showing the remind icon.
                    updateClearVisibility(GONE);
                }
            }
        });
    }

}
