/*
 * Shows a non-cancelable dialog pinned to the bottom of the screen, as wide as the screen and
 * 490dp tall, with its own window animation and the keyboard hidden. Subclasses implement
 * onDismissEvent, which is called both from dismissAllowingStateLoss and from the dialog's own
 * dismiss listener, so one dismissal can reach it more than once. The dialog is built from the
 * context captured in onAttach.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.im.sdk.R;
import com.im.sdk.log.LogUtil;
import com.luck.picture.lib.tools.ScreenUtils;

public abstract class BottomDialogFragment extends BaseDialogFragment {

    /**
     * Set in onAttach; the dialog and its height are built from it.
     */
    public Context context;

    @Override
    @CallSuper
    public void dismissAllowingStateLoss() {
        try {
            // Exceptions from the superclass or from the subclass hook are logged, not rethrown.
            super.dismissAllowingStateLoss();
            onDismissEvent();
        } catch (Exception e) {
            LogUtil.e("message:" + e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.IMFullScreenBottomDialogStyle);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissEvent();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back key events with repeat count 0 (the first down and the up), so
                // back does not close this dialog; held-key repeats fall through.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ImBottomDialogAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            WindowManager.LayoutParams attributes = window.getAttributes();

            attributes.gravity = Gravity.BOTTOM;
            // Width is the screen width in pixels; the height converts 490dp, e.g. 1470px at
            // density 3.
            attributes.width = ScreenUtils.getScreenWidth(getContext());
            attributes.height = ScreenUtils.dip2px(context, 490.0F);

            window.setAttributes(attributes);
        }
        return dialog;
    }

    public abstract void onDismissEvent();
}
