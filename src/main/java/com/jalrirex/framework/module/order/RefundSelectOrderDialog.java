package com.jalrirex.framework.module.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jalrirex.framework.bean.order.OrderDetailBean;

import java.util.ArrayList;

/**
 * 有多个子订单可退时选择要退的子订单（参数：extra_refund_orders），选中后回调该子订单
 */
public class RefundSelectOrderDialog extends DialogFragment {

    public interface OnOrderSelectedListener {
        void onOrderSelected(OrderDetailBean.ReturnInfoBean.RefundOrderListBean refundOrder);
    }

    private OnOrderSelectedListener listener;

    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ArrayList<OrderDetailBean.ReturnInfoBean.RefundOrderListBean> orders = getArguments() != null
                ? (ArrayList<OrderDetailBean.ReturnInfoBean.RefundOrderListBean>) getArguments().getSerializable("extra_refund_orders") : null;
        final ArrayList<OrderDetailBean.ReturnInfoBean.RefundOrderListBean> list = orders != null ? orders : new ArrayList<>();
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).order_sn;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOrderSelected(list.get(which));
                    }
                })
                .create();
    }
}
