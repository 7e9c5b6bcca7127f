/*
 * Attaches the views of a payment-success screen to OfflinePayDLCBoletoSuccessFragment and routes
 * taps on two buttons to its onViewClicked, undoing both in unbind. Each view is looked up by id
 * under source, and a missing id or wrong widget type throws during construction. The print button
 * is both stored on the fragment and given a listener. The footer button only gets a listener and
 * is remembered solely in footerButtonView. unbind may run only once, after construction.
 */
package com.jalrirex.framework.module.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.imageloader.widget.RatioImageView;
import com.jalrirex.R;

public class OfflinePayDLCBoletoSuccessFragment_ViewBinding implements Unbinder {
    public OfflinePayDLCBoletoSuccessFragment target;
    /**
     * Saved click views. They are needed because the fragment holds no field for the footer
     * button, and its print-button field is nulled before the listeners are removed.
     */
    public View printInfoView;
    public View footerButtonView;

    @UiThread
    public OfflinePayDLCBoletoSuccessFragment_ViewBinding(final OfflinePayDLCBoletoSuccessFragment target, View source) {
        this.target = target;

        target.ivPayLogo = Utils.findRequiredViewAsType(source, R.id.iv_pay_logo, "field 'ivPayLogo'", RatioImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
        target.ivOrderSnCode = Utils.findRequiredViewAsType(source, R.id.iv_order_sn_code, "field 'ivOrderSnCode'", ImageView.class);
        target.tvOrderSnCode = Utils.findRequiredViewAsType(source, R.id.tv_order_sn_code, "field 'tvOrderSnCode'", TextView.class);
        // btnCaptureScreen is bound as a field only and gets no listener here.
        target.btnCaptureScreen = Utils.findRequiredViewAsType(source, R.id.button_capture_screen, "field 'btnCaptureScreen'", Button.class);

        View view = Utils.findRequiredView(source, R.id.btn_print_info, "field 'btnPrintInfo' and method 'onViewClicked'");
        target.btnPrintInfo = Utils.castView(view, R.id.btn_print_info, "field 'btnPrintInfo'", Button.class);
        printInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });
        // The footer button must be present in the layout even though no fragment field receives
        // it. Both buttons share one handler, which gets the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.footer_button, "method 'onViewClicked'");
        footerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OfflinePayDLCBoletoSuccessFragment target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivPayLogo = null;
            target.tvTips = null;
            target.tvOrderNumber = null;
            target.tvOrderAmount = null;
            target.tvExpiryDate = null;
            target.ivOrderSnCode = null;
            target.tvOrderSnCode = null;
            target.btnCaptureScreen = null;
            target.btnPrintInfo = null;
            // Detaching through the saved views means the listeners, which capture target, stop
            // holding it.
            this.printInfoView.setOnClickListener(null);
            this.printInfoView = null;
            this.footerButtonView.setOnClickListener(null);
            this.footerButtonView = null;
        }
    }
}
