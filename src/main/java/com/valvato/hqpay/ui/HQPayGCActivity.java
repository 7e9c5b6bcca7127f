package com.valvato.hqpay.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form.GcValidator;

import com.torbetix.cse.WPCardData;
import com.valvato.hqpay.adapter.GCCardTypeAdapter;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.utils.HQpayCseUtils;
import com.valvato.hqpay.utils.ConfigUtils;
import com.valvato.hqpay.widget.HQPayInputView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * GC 信用卡支付表单: 渠道接受的卡种列表 (GCCardTypeAdapter), 卡号按 BIN 识别卡种, 卡数据以 TorbeTix CSE 加密后提交
 */
public class HQPayGCActivity extends HQPayFormActivity {

    public RecyclerView cardTypesView;
    public GCCardTypeAdapter cardTypeAdapter;
    public HQPayInputView cardHolderInput;
    public HQPayInputView cardNumberInput;
    public HQPayInputView expiryMonthInput;
    public HQPayInputView expiryYearInput;
    public HQPayInputView securityCodeInput;
    public HQPayInputView emailInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView addressLine2Input;
    public HQPayInputView postCodeInput;
    public HQPayInputView phoneInput;
    public HQPayInputView cpfInput;

    @Override
    protected void createInputs() {
        // 渠道接受的卡种: 选中的卡种决定安全码位数
        cardTypeAdapter = new GCCardTypeAdapter(this);
        if (channel != null) {
            cardTypeAdapter.setCardTypes(channel.channelInfo);
        }
        cardTypeAdapter.setCardTypeChangeListener(cardType ->
                onCardTypeMatched(cardType.cardTypeCode, cardNumberInput, securityCodeInput));
        cardTypesView = new RecyclerView(this);
        cardTypesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardTypesView.setAdapter(cardTypeAdapter);
        formLayout.addView(cardTypesView);
        cardNumberInput = addInput("soa_cardnumber", "cardNumber", "soa_cardnumnull", INPUT_NUMBER);
        cardNumberInput.setMaxLength(24);
        cardHolderInput = addInput("soa_cardholder", "cardHolder", "soa_cardholdernull", INPUT_TEXT);
        expiryMonthInput = addInput("soa_month", "expiryMonth", "soa_monthnull", INPUT_NUMBER);
        expiryMonthInput.setMaxLength(2);
        expiryYearInput = addInput("soa_year", "expiryYear", "soa_yearnull", INPUT_NUMBER);
        expiryYearInput.setMaxLength(4);
        securityCodeInput = addInput("soa_securitycode", "cvv", "soa_securitycodenull", INPUT_NUMBER);
        securityCodeInput.setMaxLength(3);
        emailInput = addInput("soa_email", "email", "soa_emailnull", INPUT_EMAIL);
        addressLine1Input = addInput("soa_addressline1", "addressLine1", "soa_addressline1null", INPUT_TEXT);
        addressLine2Input = addInput("soa_strnum", "streetNumber", "soa_strnumnull", INPUT_TEXT);
        postCodeInput = addInput("soa_ipcode", "postalCode", "soa_ipcodenull", INPUT_TEXT);
        phoneInput = addInput("soa_phone", "telephone", "soa_phonenull", INPUT_PHONE);
        cpfInput = addInput("soa_document", "document", "soa_documentnull", INPUT_NUMBER);
        showCpfForCountry(cpfInput);
        matchCardType(cardNumberInput, securityCodeInput);
    }

    /** 卡号识别出的卡种在卡种列表中选中 */
    @Override
    protected void onCardTypeMatched(String type, HQPayInputView cardNumber, HQPayInputView securityCode) {
        super.onCardTypeMatched(type, cardNumber, securityCode);
        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> cardTypes = channel == null ? null : channel.channelInfo;
        for (int i = 0; cardTypes != null && i < cardTypes.size(); i++) {
            if (cardTypes.get(i).cardTypeCode != null && cardTypes.get(i).cardTypeCode.equalsIgnoreCase(type)) {
                cardTypeAdapter.setSelectedPosition(i);
                cardTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void applyRules() {
        new GcValidator(this).applyRules();
    }

    @Override
    protected void fillAddress(OrderInfoBean.OrderAddressInfoBean address) {
        fillAddressInputs(address, emailInput, addressLine1Input, addressLine2Input, postCodeInput, phoneInput);
    }

    @Override
    protected JSONObject buildPayParams() throws JSONException {
        if (!validateExpiry(expiryMonthInput, expiryYearInput)) {
            return null;
        }
        WPCardData card = new WPCardData();
        card.setCardNumber(cardNumberOf(cardNumberInput));
        card.setCvc(securityCodeInput.getInputText());
        card.setCardHolderName(cardHolderInput.getInputText());
        card.setExpiryMonth(formatMonth(expiryMonthInput.getInputText()));
        card.setExpiryYear(expiryYearInput.getInputText());
        String encrypted = HQpayCseUtils.getTorbeTixCse(card);
        if (encrypted == null) {
            showMessage(ConfigUtils.getString(this, "soa_encryptfailed"));
            return null;
        }
        return cardPayParams(cardNumberInput, encrypted, cardHolderInput, emailInput, addressLine1Input,
                addressLine2Input, postCodeInput, phoneInput, cpfInput);
    }
}
