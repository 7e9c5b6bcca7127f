package com.im.sdk.ui.helper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.im.sdk.ui.dialog.IMLoadingDialogFragment;

/**
 * ===========================================================
 * 描   述：会话页的加载对话框（IMLoadingDialogFragment），可在任意线程显示或隐藏
 * ===========================================================
 */
public class LoadingDialogHelper {

    private static final String TAG = "IMLoadingDialog";

    private FragmentActivity activity;

    private IMLoadingDialogFragment loadingDialog;

    public LoadingDialogHelper(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public void show() {
        showLoading();
    }

    public void hide() {
        hideLoading();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        final FragmentActivity current = activity;
        if (current == null) {
            return;
        }
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager.isStateSaved()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new IMLoadingDialogFragment();
                }
                if (!loadingDialog.isAdded()) {
                    loadingDialog.show(manager, TAG);
                }
            }
        });
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        final FragmentActivity current = activity;
        if (current == null) {
            return;
        }
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null
                        && (loadingDialog.isAdded() || loadingDialog.getFragmentManager() != null)) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isAdded();
    }

    /**
     * 页面销毁时释放
     */
    public void release() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
        activity = null;
    }
}
