/*
 * Shows a one-button prompt whose text comes from the EXTRA_TITLE argument; tapping OK dismisses
 * the dialog and then calls the OkListener set through setOnOkListener. Views are bound in
 * onCreateView, so the title is applied only after ButterKnife.bind has filled tvTitle.
 */
package com.jalrirex.framework.module.account.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;

public class ThirdLoginPromptDialog extends DialogFragment implements View.OnClickListener {
    /** 提示文字（参数） */
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_ok)
    public TextView tvOk;

    /**
     * A plain field, not restored when the system recreates the fragment, so it stays null until
     * set again.
     */
    public OkListener listener;

    public interface OkListener{
        void onConfirm();
    }

    @OnClick(R.id.tv_ok)
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // This method also serves as the View.OnClickListener, so the id check limits it to the OK
        // button.
        if (view.getId() == R.id.tv_ok){
            // Allowing state loss lets the dismiss run even after the host has saved its state;
            // the dialog closes before the listener runs.
            dismissAllowingStateLoss();
            if (listener != null){
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_third_login_prompt_layout, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the title keeps whatever text the layout gives it.
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(EXTRA_TITLE));
        }
        setCancelable(true);
        return view;
    }

    public void setOnOkListener(OkListener listener){
        this.listener = listener;
    }
}
