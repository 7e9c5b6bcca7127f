package com.valvato.hqpay.ui;

import app.form.BoletoValidator;
import com.valvato.hqpay.widget.HQPayInputView;

/**
 * Boleto 支付表单
 */
public class HQPayBoletoActivity extends HQPayFormActivity {

    public HQPayInputView nameInput;
    public HQPayInputView cpfInput;
    public HQPayInputView emailInput;
    public HQPayInputView firstNameInput;
    public HQPayInputView lastNameInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView postCodeInput;
    public HQPayInputView phoneInput;

    @Override
    protected void createInputs() {
        nameInput = addInput("soa_cardholder");
        cpfInput = addInput("soa_document");
        emailInput = addInput("soa_email");
        firstNameInput = addInput("soa_firstname");
        lastNameInput = addInput("soa_lastname");
        addressLine1Input = addInput("soa_addressline1");
        postCodeInput = addInput("soa_ipcode");
        phoneInput = addInput("soa_phone");
    }

    @Override
    protected void applyRules() {
        new BoletoValidator(this).applyRules();
    }
}
