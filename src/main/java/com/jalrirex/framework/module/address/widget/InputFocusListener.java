package com.jalrirex.framework.module.address.widget;

import android.view.View;
import android.widget.EditText;

/**
 * 地址表单输入框的焦点监听：离开输入框时按该项的规则校验并显示提示
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    private final ValidationRulesInputLayout layout;
    private final EditText editText;

    public InputFocusListener(ValidationRulesInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && v == editText && editText.isShown()) {
            layout.validate(false);
        }
    }
}
