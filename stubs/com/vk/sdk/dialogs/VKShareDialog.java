package com.vk.sdk.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vk.sdk.api.VKError;

/**
 * Stand-in for the old VK SDK's share dialog (see com.vk.sdk.VKSdk). VK is not here: when shown it tells
 * the listener that the post failed and closes.
 */
public class VKShareDialog extends DialogFragment {
    private VKShareDialogBuilder builder;

    public VKShareDialog() {
    }

    public VKShareDialog(VKShareDialogBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder != null && builder.listener != null) {
            VKError error = new VKError();
            error.errorMessage = "VK is not available";
            builder.listener.onVkShareError(error);
        }
        dismissAllowingStateLoss();
        return super.onCreateDialog(savedInstanceState);
    }
}
