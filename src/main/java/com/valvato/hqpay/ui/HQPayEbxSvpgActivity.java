package com.valvato.hqpay.ui;

import app.form.EbxSvpgValidator;
import com.valvato.hqpay.widget.HQPayInputView;

/**
 * EBX SVPG 支票支付表单
 */
public class HQPayEbxSvpgActivity extends HQPayFormActivity {

    public HQPayInputView checkNumberInput;

    @Override
    protected void createInputs() {
        checkNumberInput = addInput("soa_checknumber");
    }

    @Override
    protected void applyRules() {
        new EbxSvpgValidator(this).applyRules();
    }
}
