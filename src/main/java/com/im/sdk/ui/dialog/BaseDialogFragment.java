/*
 * Base for the SDK's dialogs that makes showing and dismissing tolerant of lost state and of a
 * missing fragment manager. Both show overloads end in one transaction that removes and re-adds
 * this instance and commits allowing state loss. Both dismiss paths go through
 * dismissAllowingStateLoss. Errors on either path are caught and logged instead of thrown.
 */
package com.im.sdk.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ReflectUtil;

public class BaseDialogFragment extends DialogFragment {

    /**
     * 重置标识，保证弹出框可以正常显示
     */
    public final void showResetDismissed(FragmentManager manager, String tag) {
        try {
            if (manager != null) {
                // DialogFragment's own show(FragmentManager, String) is never reached, so the
                // private flags it would set are written here by reflection before committing.
                ReflectUtil.setFieldValue(this, "mDismissed", false);
                ReflectUtil.setFieldValue(this, "mShownByMe", true);
                FragmentTransaction ft = manager.beginTransaction();
                show(ft, tag);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void dismiss() {
        // Routed through the state-loss variant so a dismiss after the state is saved does not
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    @CallSuper
    public void dismissAllowingStateLoss() {
        try {
            // With no manager the fragment is not attached and there is nothing to remove, so the
            // call is skipped.
            if (getFragmentManager() != null) {
                super.dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            LogUtil.e("message:" + e.getMessage());
        }
    }

    @Override
    @CallSuper
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    @CallSuper
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            showResetDismissed(manager, tag);
        } catch (Throwable e) {
            LogUtil.d("message", e.getMessage());
        }
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        try {
            // Removing first lets the same instance be added again within this transaction; the
            // method returns 0 on success and -1 on any throwable, never a back-stack id.
            transaction.remove(this);
            VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
            transaction.commitAllowingStateLoss();
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }
}
