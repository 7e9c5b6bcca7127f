package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jalrirex.framework.bean.order.OrderGoodUnavailableBean;

/**
 * 订单中某件商品不可购买的提示框（参数：不可购买信息）
 */
public class ShowGoodUnavailableDialog extends DialogFragment {

    public static final String KEY_UNAVAILABLE_BEAN = "key_unavailable_bean";

    /** 弹框关闭后的回调 */
    public interface Listener {
        void onDismiss();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        OrderGoodUnavailableBean bean = getArguments() != null ? getArguments().getParcelable(KEY_UNAVAILABLE_BEAN) : null;
        return new AlertDialog.Builder(requireContext())
                .setMessage(bean != null ? bean.tips : "")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                })
                .create();
    }
}
