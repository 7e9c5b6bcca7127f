package com.valvato.hqpay.ui;

import app.form.BoletoValidator;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.widget.HQPayInputView;

import org.json.JSONException;
import org.json.JSONObject;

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
        nameInput = addInput("soa_cardholder", "name", "soa_cardholdernull", INPUT_TEXT);
        cpfInput = addInput("soa_document", "document", "soa_documentnull", INPUT_NUMBER);
        emailInput = addInput("soa_email", "email", "soa_emailnull", INPUT_EMAIL);
        firstNameInput = addInput("soa_firstname", "firstName", "soa_firstnamenull", INPUT_TEXT);
        lastNameInput = addInput("soa_lastname", "lastName", "soa_lastnamenull", INPUT_TEXT);
        addressLine1Input = addInput("soa_addressline1", "addressLine1", "soa_addressline1null", INPUT_TEXT);
        postCodeInput = addInput("soa_ipcode", "postalCode", "soa_ipcodenull", INPUT_TEXT);
        phoneInput = addInput("soa_phone", "telephone", "soa_phonenull", INPUT_PHONE);
    }

    @Override
    protected void applyRules() {
        new BoletoValidator(this).applyRules();
    }

    @Override
    protected void fillAddress(OrderInfoBean.OrderAddressInfoBean address) {
        fillAddressInputs(address, emailInput, addressLine1Input, null, postCodeInput, phoneInput);
        firstNameInput.setInputText(address.firstName);
        lastNameInput.setInputText(address.lastName);
    }

    @Override
    protected JSONObject buildPayParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("name", nameInput.getInputText());
        params.put("document", cpfInput.getInputText());
        params.put("email", emailInput.getInputText());
        params.put("firstName", firstNameInput.getInputText());
        params.put("lastName", lastNameInput.getInputText());
        params.put("addressLine1", addressLine1Input.getInputText());
        params.put("postalCode", postCodeInput.getInputText());
        params.put("telephone", phoneInput.getInputText());
        return params;
    }
}
