package com.valvato.hqpay.ui;

import android.text.TextUtils;

import app.form.AdnBebcValidator;
import app.http.HttpFacade;
import app.http.ResponseCallback;

import adyen.com.adyencse.pojo.Card;

import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.model.CsePubKeyInfo;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.utils.ConfigUtils;
import com.valvato.hqpay.utils.HQpayCseUtils;
import com.valvato.hqpay.utils.SharedPreferencesUtils;
import com.valvato.hqpay.widget.HQPayInputView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;

/**
 * ADN BEBC 卡支付表单: 卡数据以 Adyen CSE 加密 (公钥由 csePubKey 接口下发, 存于 adyen_cse_key) 后提交
 */
public class HQPayAdnBebcActivity extends HQPayFormActivity {

    public HQPayInputView cardHolderInput;
    public HQPayInputView cardNumberInput;
    public HQPayInputView expiryMonthInput;
    public HQPayInputView expiryYearInput;
    public HQPayInputView emailInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView streetNumberInput;
    public HQPayInputView postCodeInput;
    public HQPayInputView phoneInput;
    public HQPayInputView cpfInput;

    @Override
    protected void createInputs() {
        cardNumberInput = addInput("soa_cardnumber", "cardNumber", "soa_cardnumnull", INPUT_NUMBER);
        cardNumberInput.setMaxLength(24);
        cardHolderInput = addInput("soa_cardholder", "cardHolder", "soa_cardholdernull", INPUT_TEXT);
        expiryMonthInput = addInput("soa_month", "expiryMonth", "soa_monthnull", INPUT_NUMBER);
        expiryMonthInput.setMaxLength(2);
        expiryYearInput = addInput("soa_year", "expiryYear", "soa_yearnull", INPUT_NUMBER);
        expiryYearInput.setMaxLength(4);
        emailInput = addInput("soa_email", "email", "soa_emailnull", INPUT_EMAIL);
        addressLine1Input = addInput("soa_addressline1", "addressLine1", "soa_addressline1null", INPUT_TEXT);
        streetNumberInput = addInput("soa_strnum", "streetNumber", "soa_strnumnull", INPUT_TEXT);
        postCodeInput = addInput("soa_ipcode", "postalCode", "soa_ipcodenull", INPUT_TEXT);
        phoneInput = addInput("soa_phone", "telephone", "soa_phonenull", INPUT_PHONE);
        cpfInput = addInput("soa_document", "document", "soa_documentnull", INPUT_NUMBER);
        showCpfForCountry(cpfInput);
        matchCardType(cardNumberInput, null);
    }

    @Override
    protected void applyRules() {
        new AdnBebcValidator(this).applyRules();
    }

    @Override
    protected void fillAddress(OrderInfoBean.OrderAddressInfoBean address) {
        fillAddressInputs(address, emailInput, addressLine1Input, streetNumberInput, postCodeInput, phoneInput);
    }

    /**
     * 加密前确保已有 Adyen CSE 公钥: 没有时先向 csePubKey 接口取
     */
    @Override
    public void onPayClick() {
        String key = SharedPreferencesUtils.getStringByPrefsKey(this, SharedPreferencesUtils.ADYEN_CSE_KEY, "");
        if (!TextUtils.isEmpty(key) || !validateAll()) {
            super.onPayClick();
            return;
        }
        payButton.setEnabled(false);
        HttpFacade.request("csePubKey", new JSONObject(), CsePubKeyInfo.class, new ResponseCallback<CsePubKeyInfo>() {
            @Override
            public void onSuccess(ApiResult result, CsePubKeyInfo data) {
                payButton.setEnabled(true);
                if (data == null || TextUtils.isEmpty(data.adyenCseKey)) {
                    showMessage(ConfigUtils.getString(HQPayAdnBebcActivity.this, "soa_encryptfailed"));
                    return;
                }
                SharedPreferencesUtils.saveStringPrefsByKey(HQPayAdnBebcActivity.this,
                        SharedPreferencesUtils.ADYEN_CSE_KEY, data.adyenCseKey);
                HQPayAdnBebcActivity.super.onPayClick();
            }

            @Override
            public void onError(IOException e) {
                showMessage(ConfigUtils.getString(HQPayAdnBebcActivity.this, "soa_nonetwork"));
            }
        });
    }

    @Override
    protected JSONObject buildPayParams() throws JSONException {
        if (!validateExpiry(expiryMonthInput, expiryYearInput)) {
            return null;
        }
        String encrypted;
        try {
            Card card = new Card.Builder()
                    .setNumber(cardNumberOf(cardNumberInput))
                    .setHolderName(cardHolderInput.getInputText())
                    .setExpiryMonth(formatMonth(expiryMonthInput.getInputText()))
                    .setExpiryYear(expiryYearInput.getInputText())
                    .setGenerationTime(new Date())
                    .build();
            encrypted = HQpayCseUtils.getAdyenPayCse(this, card);
        } catch (RuntimeException e) {
            encrypted = null;
        }
        if (encrypted == null) {
            showMessage(ConfigUtils.getString(this, "soa_encryptfailed"));
            return null;
        }
        return cardPayParams(cardNumberInput, encrypted, cardHolderInput, emailInput, addressLine1Input,
                streetNumberInput, postCodeInput, phoneInput, cpfInput);
    }
}
