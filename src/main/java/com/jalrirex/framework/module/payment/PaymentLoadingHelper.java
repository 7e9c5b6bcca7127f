package com.jalrirex.framework.module.payment;

import androidx.fragment.app.FragmentManager;

import com.valvato.view.dialog.LoadingDialogFragment;

/**
 * 请求支付信息时的加载框：显示、关闭后再执行下一步
 */
public final class PaymentLoadingHelper {

    private static LoadingDialogFragment dialog;

    private PaymentLoadingHelper() {
    }

    public static void show(FragmentManager manager) {
        dismiss();
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        dialog = new LoadingDialogFragment();
        dialog.show(manager, "payment_loading");
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    public static void dismissThen(Runnable next) {
        dismiss();
        if (next != null) {
            next.run();
        }
    }
}
