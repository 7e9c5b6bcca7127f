package com.valvato.hqpay.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.form.DialogBuilder;

import com.valvato.hqpay.manager.PayManager;
import com.valvato.hqpay.model.BaseRequest;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.utils.CardTypeUtils;
import com.valvato.hqpay.utils.ConfigUtils;
import com.valvato.hqpay.network.HttpCallBack;
import com.valvato.hqpay.widget.HQPayInputView;
import com.torbetix.cse.TorbetixCSE;
import com.torbetix.cse.WPCardData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 支付渠道表单页的宿主: 按顺序放置各输入框, 由各渠道的校验器 (app.form.*Validator) 配置校验规则;
 * 点击支付: 全部输入框校验通过后 (卡号加密) 提交支付 (PayManager), 支付完成后以 RESULT_OK 回到收银台
 */
public abstract class HQPayFormActivity extends AppCompatActivity {

    /** 渠道代码 (CREDITCARD, ADN_BEBC, BOLETO, EBX_SVPG ...) */
    public static final String EXTRA_PAY_CHANNEL = "payChannel";
    /** 渠道 (PayChannelBean.PayChannelDtoBean): 名称与卡种列表 */
    public static final String EXTRA_CHANNEL = "channel";
    /** 订单 (OrderInfoBean): 账单地址预填 */
    public static final String EXTRA_ORDER_INFO = "orderInfo";

    // 输入类型 (HQPayInputView 的 hqpay_inputType)
    public static final int INPUT_TEXT = 0;
    public static final int INPUT_EMAIL = 1;
    public static final int INPUT_NUMBER = 3;
    public static final int INPUT_PHONE = 5;

    public LinearLayout formLayout;
    public Button payButton;
    public final List<HQPayInputView> inputs = new ArrayList<>();
    public String payChannel;
    public PayChannelBean.PayChannelDtoBean channel;
    public OrderInfoBean orderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payChannel = getIntent().getStringExtra(EXTRA_PAY_CHANNEL);
        channel = (PayChannelBean.PayChannelDtoBean) getIntent().getSerializableExtra(EXTRA_CHANNEL);
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        if (channel != null) {
            if (TextUtils.isEmpty(payChannel)) {
                payChannel = channel.payChannel;
            }
            setTitle(channel.paymentName);
        }
        ScrollView scrollView = new ScrollView(this);
        formLayout = new LinearLayout(this);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(formLayout);
        setContentView(scrollView);
        createInputs();
        applyRules();
        payButton = new Button(this);
        payButton.setText(ConfigUtils.getString(this, "soa_paynow"));
        payButton.setOnClickListener(v -> onPayClick());
        formLayout.addView(payButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (orderInfo != null && orderInfo.billingAddressInfo != null) {
            fillAddress(orderInfo.billingAddressInfo);
        } else if (orderInfo != null && orderInfo.orderAddressInfo != null) {
            fillAddress(orderInfo.orderAddressInfo);
        }
    }

    /** 创建本渠道的输入框 */
    protected abstract void createInputs();

    /** 配置本渠道的校验规则 */
    protected abstract void applyRules();

    /** 订单的账单地址预填到本渠道的输入框 */
    protected void fillAddress(OrderInfoBean.OrderAddressInfoBean address) {
    }

    /** CPF 是巴西个人税号：只有订单的账单地址（没有时收货地址）在巴西时才显示并校验，隐藏的输入框不参与校验 */
    protected void showCpfForCountry(HQPayInputView cpfInput) {
        OrderInfoBean.OrderAddressInfoBean address = orderInfo == null ? null
                : orderInfo.billingAddressInfo != null ? orderInfo.billingAddressInfo : orderInfo.orderAddressInfo;
        cpfInput.setVisibility(address != null && "BR".equalsIgnoreCase(address.countryCode) ? View.VISIBLE : View.GONE);
    }

    /** 账单地址填入输入框 (没有的输入框为 null) */
    protected static void fillAddressInputs(OrderInfoBean.OrderAddressInfoBean address, HQPayInputView email,
                                            HQPayInputView addressLine1, HQPayInputView streetNumber,
                                            HQPayInputView postCode, HQPayInputView phone) {
        email.setInputText(address.email);
        addressLine1.setInputText(address.addressLine1);
        if (streetNumber != null) {
            streetNumber.setInputText(address.streetNumber);
        }
        postCode.setCountryCode(address.countryCode);
        postCode.setInputText(address.postalCode);
        phone.setInputText(address.telephone);
    }

    /** 卡支付参数: 卡种, 加密的卡数据, 持卡人与账单信息 */
    protected static JSONObject cardPayParams(HQPayInputView cardNumber, String encrypted, HQPayInputView cardHolder,
                                              HQPayInputView email, HQPayInputView addressLine1,
                                              HQPayInputView streetNumber, HQPayInputView postCode,
                                              HQPayInputView phone, HQPayInputView document) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("cardType", cardNumber.cardTypeCode);
        params.put("encryptedCardData", encrypted);
        params.put("cardHolder", cardHolder.getInputText());
        params.put("email", email.getInputText());
        params.put("addressLine1", addressLine1.getInputText());
        params.put("streetNumber", streetNumber.getInputText());
        params.put("postalCode", postCode.getInputText());
        params.put("telephone", phone.getInputText());
        params.put("document", document.getInputText());
        return params;
    }

    /**
     * 本渠道的支付参数 (卡号等加密); 返回 null 时不提交 (已在输入框显示原因)
     */
    protected abstract JSONObject buildPayParams() throws JSONException;

    /**
     * 添加一个输入框
     *
     * @param hintKey 提示文案 key (soa_xxx)
     */
    public HQPayInputView addInput(String hintKey) {
        HQPayInputView input = new HQPayInputView(this);
        input.setHintText(hintKey);
        formLayout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inputs.add(input);
        return input;
    }

    /**
     * 添加一个必填输入框
     *
     * @param fieldName 字段名 (cardNumber 的输入按四位分组)
     * @param emptyMsg  为空时的提示文案 key
     * @param inputType 输入类型 (INPUT_XXX)
     */
    public HQPayInputView addInput(String hintKey, String fieldName, String emptyMsg, int inputType) {
        HQPayInputView input = addInput(hintKey);
        input.fieldName = fieldName;
        input.emptyMessage = emptyMsg;
        input.inputType = inputType;
        if (inputType == INPUT_EMAIL) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (inputType == INPUT_NUMBER) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == INPUT_PHONE) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        return input;
    }

    /**
     * 校验全部输入框, 每个不通过的输入框显示其错误提示
     */
    public boolean validateAll() {
        boolean valid = true;
        for (HQPayInputView input : inputs) {
            if (!input.isInputValid()) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * 有效期校验 (TorbetixCSE 的卡数据校验): 不通过时在月份输入框显示提示
     */
    public boolean validateExpiry(HQPayInputView monthInput, HQPayInputView yearInput) {
        WPCardData card = new WPCardData();
        card.setExpiryMonth(formatMonth(monthInput.getInputText()));
        card.setExpiryYear(yearInput.getInputText());
        Set<Integer> errors = TorbetixCSE.validate(card);
        if (errors.contains(TorbetixCSE.INVALID_EXPIRY_DATE)) {
            monthInput.setErrorMsg(ConfigUtils.getString(this, "soa_cardexpired"));
            return false;
        }
        if (errors.contains(TorbetixCSE.INVALID_EXPIRY_MONTH) || errors.contains(TorbetixCSE.INVALID_EXPIRY_MONTH_RANGE)) {
            monthInput.setErrorMsg(ConfigUtils.getString(this, "soa_monthvalid"));
            return false;
        }
        if (errors.contains(TorbetixCSE.INVALID_EXPIRY_YEAR)) {
            yearInput.setErrorMsg(ConfigUtils.getString(this, "soa_yearvalid"));
            return false;
        }
        return true;
    }

    /**
     * 卡号输入时按 BIN 识别卡种 (CardTypeUtils): 显示卡种图标, 安全码位数随卡种 (美国运通 4 位);
     * BIN 可能是两种卡时 (CB/DC, Discover/Mada) 弹窗让用户选择
     */
    public void matchCardType(final HQPayInputView cardNumberInput, final HQPayInputView securityCodeInput) {
        cardNumberInput.setCardTypeMatchListener((iv, bin, canCardNo) -> {
            String type = CardTypeUtils.matchCardType(bin.toString());
            if (CardTypeUtils.SHOW_DIALOG_CB_DC.equals(type)) {
                chooseCardType(bin.toString(), CardTypeUtils.CB_CARD, CardTypeUtils.DC_CARD, cardNumberInput, securityCodeInput);
            } else if (CardTypeUtils.SHOW_DIALOG_DIS_MA.equals(type)) {
                chooseCardType(bin.toString(), CardTypeUtils.DISCOVER, CardTypeUtils.MADA_CARD, cardNumberInput, securityCodeInput);
            } else {
                onCardTypeMatched(type, cardNumberInput, securityCodeInput);
            }
        });
    }

    private String choiceBin;

    private void chooseCardType(String bin, final String first, final String second,
                                final HQPayInputView cardNumberInput, final HQPayInputView securityCodeInput) {
        String cardBin = bin.substring(0, 6);
        if (cardBin.equals(choiceBin)) {
            return;
        }
        choiceBin = cardBin;
        new DialogBuilder(this)
                .setMessage(ConfigUtils.getString(this, "soa_choosecardtype"))
                .setConfirmText(CardTypeUtils.cardTypeMap.get(first))
                .setCancelText(CardTypeUtils.cardTypeMap.get(second))
                .setPositiveListener((dialog, which) -> onCardTypeMatched(first, cardNumberInput, securityCodeInput))
                .setNegativeListener((dialog, which) -> onCardTypeMatched(second, cardNumberInput, securityCodeInput))
                .create()
                .show();
    }

    /** 识别出的卡种 */
    protected void onCardTypeMatched(String type, HQPayInputView cardNumberInput, HQPayInputView securityCodeInput) {
        cardNumberInput.cardTypeCode = type;
        if (TextUtils.isEmpty(type)) {
            cardNumberInput.hideCardImg();
        } else {
            cardNumberInput.setCardTypeImg(type);
        }
        if (securityCodeInput != null) {
            securityCodeInput.setCardTypeCode(type);
        }
    }

    /** 月份补足两位 */
    public static String formatMonth(String month) {
        return month != null && month.length() == 1 ? "0" + month : month;
    }

    /** 卡号: 去掉分组的空格 */
    public static String cardNumberOf(HQPayInputView input) {
        return input.getInputText().replaceAll(" ", "");
    }

    public void onPayClick() {
        if (!validateAll()) {
            return;
        }
        JSONObject params;
        try {
            params = buildPayParams();
        } catch (JSONException e) {
            params = null;
        }
        if (params == null) {
            return;
        }
        try {
            params.put("payChannel", payChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payButton.setEnabled(false);
        requestPay(params);
    }

    /**
     * 提交支付 (PayManager.pay): 支付完成时结果交给 AppSession, 以 RESULT_OK 回到收银台; 否则提示失败原因
     */
    protected void requestPay(JSONObject params) {
        PayManager.pay(params, new HttpCallBack<PayInfoBean>() {
            @Override
            public void onSuccess(BaseRequest request, PayInfoBean data) {
                if (PayManager.isPaid(request, data)) {
                    PayManager.finishPaid(HQPayFormActivity.this, data);
                } else {
                    showMessage(request == null ? null : request.message);
                }
            }

            @Override
            public void onFailure(IOException e) {
                showMessage(ConfigUtils.getString(HQPayFormActivity.this, "soa_nonetwork"));
            }
        });
    }

    /** 支付失败提示 */
    public void showMessage(String message) {
        payButton.setEnabled(true);
        new DialogBuilder(this)
                .setMessage(TextUtils.isEmpty(message) ? ConfigUtils.getString(this, "soa_payfailed") : message)
                .setPositiveListener((dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
