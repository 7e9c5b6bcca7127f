package com.fz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

/**
 * 从底部弹出的对话框基类：持有 mContext / mActivity，参数由 {@link BaseDialogBuilder} 放入 arguments
 */
public class BottomDialogFragment extends DialogFragment {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /** 构建者传入的参数，没有时为空 Bundle */
    @NonNull
    public Bundle getBundle() {
        Bundle args = getArguments();
        return args == null ? new Bundle() : args;
    }

    @NonNull
    public Bundle requireArgs() {
        return requireArguments();
    }

    public void showToast(String msg) {
        if (mContext != null && msg != null && msg.length() > 0) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(@StringRes int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    public void showError(String msg) {
        showToast(msg);
    }
}
