package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrirex.framework.bean.user.UpdateVersionBean;

/**
 * 新版本提示：显示更新说明，确定后打开下载（商店）地址；强制更新时不能取消
 */
public class ForceUpdateDialog extends DialogFragment {
    public static final String TAG = "ForceUpdateDialog";

    public UpdateVersionBean updateVersion;
    public boolean showCancel;

    /**
     * @param showCancel 非强制更新时是否显示取消按钮
     */
    public void showUpdate(FragmentManager fragmentManager, ForceUpdateDialog dialog,
                           UpdateVersionBean bean, boolean showCancel) {
        if (fragmentManager == null || bean == null) {
            return;
        }
        dialog.updateVersion = bean;
        dialog.showCancel = showCancel && bean.is_force != 1;
        dialog.setCancelable(dialog.showCancel);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(updateVersion == null ? null : updateVersion.version)
                .setMessage(updateVersion == null ? null : updateVersion.content)
                .setPositiveButton(android.R.string.ok, (d, which) -> openStore());
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        final AlertDialog dialog = builder.create();
        if (updateVersion != null && updateVersion.is_force == 1) {
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(v -> openStore()));
        }
        return dialog;
    }

    private void openStore() {
        if (updateVersion == null || TextUtils.isEmpty(updateVersion.url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateVersion.url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
