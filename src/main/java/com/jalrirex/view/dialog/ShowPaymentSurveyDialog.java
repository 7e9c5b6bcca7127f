package com.jalrirex.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrirex.R;

/**
 * 提交未支付调查后的弹框：查看订单 / 继续购物
 */
public class ShowPaymentSurveyDialog extends DialogFragment {

    public interface OnSurveyActionListener {
        void onViewOrder();

        void onContinue();
    }

    public OnSurveyActionListener listener;

    public void setOnSurveyActionListener(OnSurveyActionListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        if (manager != null) {
            show(manager, "payment_survey_dialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_survey, container, false);
        view.findViewById(R.id.btn_view_order).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onViewOrder();
            }
        });
        view.findViewById(R.id.btn_continue_shopping).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        return view;
    }
}
