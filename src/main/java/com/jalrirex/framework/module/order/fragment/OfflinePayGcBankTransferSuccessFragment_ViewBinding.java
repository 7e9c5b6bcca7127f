/*
 * Attaches the text, container and button views of a bank-transfer success screen to
 * OfflinePayGcBankTransferSuccessFragment and connects two buttons to its onViewClicked. The
 * constructor finds each view by id under source and throws if any is absent or not of the
 * expected class, so the layout must contain all of them. Each tv field has a matching ll row
 * container, bound later in the constructor. unbind nulls every fragment field and detaches both
 * listeners through views saved in this object, and it may run only once.
 */
package com.jalrirex.framework.module.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;

public class OfflinePayGcBankTransferSuccessFragment_ViewBinding implements Unbinder {
    public OfflinePayGcBankTransferSuccessFragment target;
    /**
     * Saved button views, so unbind can still remove their listeners after clearing the fragment's
     * fields.
     */
    public View screenToSaveView;
    public View checkOrderView;

    /**
     * Main thread only. The lookups run in order, so the first missing or mistyped id stops
     * construction, and fields assigned before it stay set on target.
     */
    @UiThread
    public OfflinePayGcBankTransferSuccessFragment_ViewBinding(final OfflinePayGcBankTransferSuccessFragment target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvPaymentReference = Utils.findRequiredViewAsType(source, R.id.tv_payment_reference, "field 'tvPaymentReference'", TextView.class);
        target.tvSwiftCode = Utils.findRequiredViewAsType(source, R.id.tv_swift_code, "field 'tvSwiftCode'", TextView.class);
        target.tvIban = Utils.findRequiredViewAsType(source, R.id.tv_iban, "field 'tvIban'", TextView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_number, "field 'tvBankAccountNumber'", TextView.class);
        target.tvAccountHolder = Utils.findRequiredViewAsType(source, R.id.tv_account_holder, "field 'tvAccountHolder'", TextView.class);
        target.tvSpecialId = Utils.findRequiredViewAsType(source, R.id.tv_special_id, "field 'tvSpecialId'", TextView.class);
        target.clPayInfo = Utils.findRequiredViewAsType(source, R.id.cl_pay_info, "field 'clPayInfo'", ConstraintLayout.class);

        // screen_to_save is both a field and a click source. The description string names both, so
        // a lookup failure reports the field and the method.
        View view = Utils.findRequiredView(source, R.id.screen_to_save, "field 'screenToSave' and method 'onViewClicked'");
        target.screenToSave = Utils.castView(view, R.id.screen_to_save, "field 'screenToSave'", Button.class);
        screenToSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });
        // The footer_button id is exposed to the fragment as btnCheckOrder. Both buttons feed the
        // same handler, which receives the tapped view.
        view = Utils.findRequiredView(source, R.id.footer_button, "field 'btnCheckOrder' and method 'onViewClicked'");
        target.btnCheckOrder = Utils.castView(view, R.id.footer_button, "field 'btnCheckOrder'", Button.class);
        checkOrderView = view;
        // Debounced, so a quick double tap triggers onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });

        // The row containers are bound after the buttons, and each one is required. A layout that
        // leaves out a row fails here even if its text view was already found.
        target.llPaymentReference = Utils.findRequiredViewAsType(source, R.id.ll_payment_reference, "field 'llPaymentReference'", LinearLayout.class);
        target.llSwiftCode = Utils.findRequiredViewAsType(source, R.id.ll_swift_code, "field 'llSwiftCode'", LinearLayout.class);
        target.llIban = Utils.findRequiredViewAsType(source, R.id.ll_iban, "field 'llIban'", LinearLayout.class);
        target.llCountryName = Utils.findRequiredViewAsType(source, R.id.ll_country_name, "field 'llCountryName'", LinearLayout.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.llBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'llBankName'", LinearLayout.class);
        target.llBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_bank_account_number, "field 'llBankAccountNumber'", LinearLayout.class);
        target.llAccountHolder = Utils.findRequiredViewAsType(source, R.id.ll_account_holder, "field 'llAccountHolder'", LinearLayout.class);
        target.llSpecialId = Utils.findRequiredViewAsType(source, R.id.ll_special_id, "field 'llSpecialId'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OfflinePayGcBankTransferSuccessFragment target = this.target;
        // Guards against a second call, since target became null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fragment's fields, so the binding is marked spent
            // before any other work.
            this.target = null;
            target.tvTips = null;
            target.tvOrderNumber = null;
            target.tvOrderAmount = null;
            target.tvPaymentReference = null;
            target.tvSwiftCode = null;
            target.tvIban = null;
            target.tvCountryName = null;
            target.tvCity = null;
            target.tvBankName = null;
            target.tvBankAccountNumber = null;
            target.tvAccountHolder = null;
            target.tvSpecialId = null;
            target.clPayInfo = null;
            target.screenToSave = null;
            target.btnCheckOrder = null;
            target.llPaymentReference = null;
            target.llSwiftCode = null;
            target.llIban = null;
            target.llCountryName = null;
            target.llCity = null;
            target.llBankName = null;
            target.llBankAccountNumber = null;
            target.llAccountHolder = null;
            target.llSpecialId = null;
            // Listeners are removed through the saved views, so nothing attached to the layout
            // keeps a reference to the fragment.
            this.screenToSaveView.setOnClickListener(null);
            this.screenToSaveView = null;
            this.checkOrderView.setOnClickListener(null);
            this.checkOrderView = null;
        }
    }
}
