package com.valvato.hqpay.ui;

import app.form.EbxSvpgValidator;
import com.valvato.hqpay.widget.HQPayInputView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EBX SVPG 支票支付表单
 */
public class HQPayEbxSvpgActivity extends HQPayFormActivity {

    public HQPayInputView checkNumberInput;

    @Override
    protected void createInputs() {
        checkNumberInput = addInput("soa_checknumber", "checkNumber", "soa_checknumnull", INPUT_NUMBER);
    }

    @Override
    protected void applyRules() {
        new EbxSvpgValidator(this).applyRules();
    }

    @Override
    protected JSONObject buildPayParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("checkNumber", checkNumberInput.getInputText());
        return params;
    }
}
