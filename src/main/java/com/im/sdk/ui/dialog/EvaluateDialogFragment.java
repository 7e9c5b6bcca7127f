/*
 * Collects a service rating made of a star rating, a required yes/no answer on whether the user
 * was helped, and optional comment text. The yes and no boxes act as a pair, where checking one
 * clears the other. The submit button stays enabled only while one box is checked and the rating
 * is non-zero. The positive click re-checks both conditions and shows a toast for the first one
 * missing. When online it passes the content, the rating and the yes state to the listener, then
 * closes.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;

public class EvaluateDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener, View.OnClickListener {

    public Context context;
    /**
     * Kept so onStart can reach the positive button, which exists only once the dialog is shown.
     */
    public AlertDialog alertDialog;
    public RatingBar ratingBar;
    public CheckedTextView yesCheck;
    public CheckedTextView noCheck;
    /**
     * The dialog's positive button, fetched in onStart and null until then.
     */
    public TextView submitButton;
    public EditText contentEdit;
    public OnEvaluateClickListener evaluateClickListener;

    public void setOnEvaluateClickListener(OnEvaluateClickListener evaluateClickListener) {
        this.evaluateClickListener = evaluateClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicking the box that is already checked changes nothing; clicking the other swaps the
        // pair and re-evaluates submit, so with rating 0 it stays disabled.
        if (v.getId() == R.id.ctvYes && !yesCheck.isChecked()) {
            yesCheck.setChecked(true);
            noCheck.setChecked(false);
            submitButton.setEnabled(ratingBar.getRating() != 0);
        } else if (v.getId() == R.id.ctvNo && !noCheck.isChecked()) {
            noCheck.setChecked(true);
            yesCheck.setChecked(false);
            submitButton.setEnabled(ratingBar.getRating() != 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMEvaluateDialogStyle);
        View view = inflateContentView(LayoutInflater.from(context));
        initViews(view);
        builder.setView(view);
        builder.setPositiveButton(R.string.im_dialog_submit, this);
        builder.setNegativeButton(R.string.im_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dismissAllowingStateLoss();
            }
        });
        alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so getButton can only return the positive button after
        // this call; submit then starts disabled until both conditions hold.
        super.onStart();
        if (alertDialog != null) {
            submitButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            submitButton.setEnabled(false);
        }
    }

    public View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.im_dialog_evaluate_the_service, null, false);
    }

    public void initViews(@NonNull View rootView) {
        ratingBar = rootView.findViewById(R.id.rating_bar);
        yesCheck = rootView.findViewById(R.id.ctvYes);
        noCheck = rootView.findViewById(R.id.ctvNo);
        contentEdit = rootView.findViewById(R.id.edtContent);

        yesCheck.setOnClickListener(this);
        noCheck.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @Instrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                VdsAgent.onRatingChanged(this, ratingBar, rating, fromUser);
                // While neither box is checked, rating changes leave submit as it is, still
                // disabled from onStart.
                if (noCheck.isChecked() || yesCheck.isChecked())
                    submitButton.setEnabled(ratingBar.getRating() != 0);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Checks run in order, choice before rating, so with neither set only the choice toast
        // appears.
        if (!yesCheck.isChecked() && !noCheck.isChecked()) {
            try {
                ImUtils.showToast(context, IMSdk.instance().imSdkConfig.choose_yes_no);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_evaluate_selected_error);
            }
        } else if (ratingBar.getRating() == 0) {
            try {
                ImUtils.showToast(context, IMSdk.instance().imSdkConfig.rating_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_rating_input_empty);
            }
        } else if (NetworkUtil.isConnected(context)) {
            if (evaluateClickListener != null) {
                // helped is true for yes and false for no, since exactly one box is checked by
                // this point.
                evaluateClickListener.onEvaluateClick(contentEdit.getText().toString(), ratingBar.getRating(), yesCheck.isChecked());
            }
            ImUtils.hideInputMethod(context, contentEdit);
            dismissAllowingStateLoss();
        }

    }

    public interface OnEvaluateClickListener {
        void onEvaluateClick(String content, float rating, boolean helped);
    }
}
