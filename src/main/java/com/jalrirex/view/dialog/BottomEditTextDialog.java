package com.jalrirex.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.jalrirex.R;

/**
 * 底部的输入框弹窗（直播间写评论）：输入文字，点发送交给 OnSendListener；发送后清空并关闭
 */
public class BottomEditTextDialog extends AppCompatDialog {

    /** 发送输入的文字 */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final String hint;
    private final boolean showSoftInput;
    private EditText editText;
    private Button btnSend;
    private OnSendListener onSendListener;

    /**
     * @param hint          输入框的提示
     * @param showSoftInput 打开时弹出键盘
     * @param cancelable    点外面可以关闭
     */
    public BottomEditTextDialog(String hint, Context context, boolean showSoftInput, boolean cancelable) {
        super(context);
        this.hint = hint;
        this.showSoftInput = showSoftInput;
        setCanceledOnTouchOutside(cancelable);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_edit_text);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (showSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        editText = findViewById(R.id.edit_text);
        btnSend = findViewById(R.id.btn_send_edit);
        editText.setHint(hint);
        btnSend.setOnClickListener(v -> {
            String text = getContent();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            if (onSendListener != null) {
                onSendListener.onSend(text);
            }
            editText.setText("");
            dismiss();
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    /** 输入框里的文字 */
    public String getContent() {
        return editText == null ? "" : editText.getText().toString();
    }
}
