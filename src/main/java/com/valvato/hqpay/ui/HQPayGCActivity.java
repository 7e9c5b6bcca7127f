package com.valvato.hqpay.ui;

import app.form.GcValidator;
import com.valvato.hqpay.widget.HQPayInputView;

/**
 * GC 信用卡支付表单
 */
public class HQPayGCActivity extends HQPayFormActivity {

    public HQPayInputView cardHolderInput;
    public HQPayInputView cardNumberInput;
    public HQPayInputView securityCodeInput;
    public HQPayInputView emailInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView addressLine2Input;
    public HQPayInputView postCodeInput;
    public HQPayInputView phoneInput;
    public HQPayInputView cpfInput;

    @Override
    protected void createInputs() {
        cardHolderInput = addInput("soa_cardholder");
        cardNumberInput = addInput("soa_cardnumber");
        securityCodeInput = addInput("soa_securitycode");
        emailInput = addInput("soa_email");
        addressLine1Input = addInput("soa_addressline1");
        addressLine2Input = addInput("soa_strnum");
        postCodeInput = addInput("soa_ipcode");
        phoneInput = addInput("soa_phone");
        cpfInput = addInput("soa_document");
    }

    @Override
    protected void applyRules() {
        new GcValidator(this).applyRules();
    }
}
