package com.valvato.hqpay.ui;

import app.form.AdnBebcValidator;
import com.valvato.hqpay.widget.HQPayInputView;

/**
 * ADN BEBC 卡支付表单
 */
public class HQPayAdnBebcActivity extends HQPayFormActivity {

    public HQPayInputView cardHolderInput;
    public HQPayInputView cardNumberInput;
    public HQPayInputView emailInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView streetNumberInput;
    public HQPayInputView postCodeInput;
    public HQPayInputView phoneInput;
    public HQPayInputView cpfInput;

    @Override
    protected void createInputs() {
        cardHolderInput = addInput("soa_cardholder");
        cardNumberInput = addInput("soa_cardnumber");
        emailInput = addInput("soa_email");
        addressLine1Input = addInput("soa_addressline1");
        streetNumberInput = addInput("soa_strnum");
        postCodeInput = addInput("soa_ipcode");
        phoneInput = addInput("soa_phone");
        cpfInput = addInput("soa_document");
    }

    @Override
    protected void applyRules() {
        new AdnBebcValidator(this).applyRules();
    }
}
