/*
 * Shows a progress dialog that back and outside touches cannot dismiss; callers set the bar value
 * at any time.
 */
package com.jalrirex.framework.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.fz.dialog.BaseDialogFragment;
import com.google.ads.conversiontracking.R;

public class CheckPaySafetyDialog extends BaseDialogFragment {

    public ProgressBar progressBar;
    public int progress;

    public int getMax() {
        // Until onCreateView has found the bar, 1000 is reported as the maximum.
        if (progressBar == null) {
            return 1000;
        }
        return progressBar.getMax();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {

        // The value is kept even without a bar, so getProgress reports it. The bar is moved only
        // when it exists, with animation on API 24 and later.
        this.progress = progress;
        if (progressBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, getDialogTheme(context, R.attr.DialogThemeDimNone));
        // Neither back nor a touch outside dismisses it, and the transparent window background
        // leaves only the inflated layout visible.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_check_pay_safety, container, false);
        progressBar = view.findViewById(R.id.pb_pay_safety);
        return view;
    }

}
