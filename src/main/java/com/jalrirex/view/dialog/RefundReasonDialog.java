package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jalrirex.framework.bean.order.RefundReasonBean;

import java.util.ArrayList;

/**
 * 退款原因选择框（参数：is_klarna_pay、extra_order_reason_list），选中后回调原因与说明
 */
public class RefundReasonDialog extends DialogFragment {

    public interface OnReasonSelectedListener {
        void onReasonSelected(RefundReasonBean reason, String refundText);
    }

    private OnReasonSelectedListener listener;

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ArrayList<RefundReasonBean> reasons = getArguments() != null
                ? (ArrayList<RefundReasonBean>) getArguments().getSerializable("extra_order_reason_list") : null;
        final ArrayList<RefundReasonBean> list = reasons != null ? reasons : new ArrayList<>();
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).reason;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        RefundReasonBean reason = list.get(which);
                        listener.onReasonSelected(reason, reason.reason);
                    }
                })
                .create();
    }
}
