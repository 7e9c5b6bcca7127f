package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrirex.R;
import com.jalrirex.framework.module.browser.BrowserActivity;

/**
 * 下单成功后邀请评分的弹框（cart/payok 的 is_show_popup 为 1 时）；有 contact_us 地址时可去联系客服
 */
public class GoRateJalriRexDialog extends DialogFragment {

    public String contactUs;

    public static Builder newBuilder(Context context, FragmentManager manager) {
        return new Builder(manager);
    }

    public static final class Builder {
        private final FragmentManager manager;
        private String contactUs;

        Builder(FragmentManager manager) {
            this.manager = manager;
        }

        public Builder setContactUs(String contactUs) {
            this.contactUs = contactUs;
            return this;
        }

        public void show() {
            if (manager != null) {
                GoRateJalriRexDialog dialog = new GoRateJalriRexDialog();
                dialog.contactUs = contactUs;
                dialog.show(manager, "go_rate_dialog");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.go_rate_message)
                .setPositiveButton(R.string.go_rate_ok, null);
        if (!TextUtils.isEmpty(contactUs)) {
            builder.setNegativeButton(R.string.contact_us, (dialog, which) ->
                    BrowserActivity.startActivity(requireContext(), getString(R.string.contact_us), contactUs));
        }
        return builder.create();
    }
}
