/*
 * Asks the user for an email address in an alert dialog and hands a valid one to the registered
 * listener. onCreate picks the prompt text, and onCreateDialog builds the dialog with that text
 * and the inflated input. initViews pre-fills the field with the visitor's stored email. The
 * positive button validates the input in onClick, while the negative button only dismisses. Texts
 * come from the SDK config, with bundled string resources used when reading the config throws.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;

public class EmailDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    public Context context;
    public String message;
    public EditText emailEdit;
    /**
     * Optional; when null a valid address is accepted and the dialog closes without anything being
     * sent.
     */
    public OnSendClickListener sendClickListener;

    public void setOnSendClickListener(OnSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Trimmed, so input of only spaces counts as empty.
        String email = emailEdit.getText().toString().trim();
        // An empty field only shows a toast; this branch neither hides the keyboard nor calls
        // dismiss itself.
        if (email.isEmpty()) {
            try {
                ImUtils.showToast(context, IMSdk.instance().imSdkConfig.email_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_email_input_empty);
            }
        } else {
            if (ImUtils.checkEmailAddress(email)) {
                // When offline the listener is skipped with no message, yet the dialog is still
                // dismissed below.
                if (NetworkUtil.isConnected(context)) {
                    if (sendClickListener != null) {
                        sendClickListener.onSendClick(email);
                    }
                }
            } else {
                ImUtils.showToast(context, R.string.im_email_no_match);
            }

            // Reached for both valid and invalid addresses, so an invalid entry closes the dialog
            // after its toast.
            ImUtils.hideInputMethod(context, emailEdit);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Set before onCreateDialog, which uses it as the dialog message; any exception
            // reading the SDK config falls back to the bundled string.
            this.message = IMSdk.instance().imSdkConfig.submit_send_email;
        } catch (Exception e) {
            e.printStackTrace();
            this.message = getString(R.string.im_email_content);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMDefaultAlertDialogStyle);
        View view = inflateContentView(LayoutInflater.from(context));
        builder.setTitle(R.string.im_title_prompt);
        builder.setMessage(message);
        // Runs before the view goes to the builder, so emailEdit is assigned before any button
        // click can read it.
        initViews(view);
        builder.setView(view);
        builder.setPositiveButton(R.string.im_dialog_yes, this);
        builder.setNegativeButton(R.string.im_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dismissAllowingStateLoss();
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.im_dialog_email, null, false);
    }

    public void initViews(@NonNull View rootView) {
        emailEdit = rootView.findViewById(R.id.edtContent);

        if (ImUtils.isNotEmpty(IMSdk.visitorEmail)) {
            emailEdit.setText(IMSdk.visitorEmail);
            // Puts the cursor after the pre-filled text.
            emailEdit.setSelection(emailEdit.getText().length());
        }
    }

    public interface OnSendClickListener {
        void onSendClick(String email);
    }
}
