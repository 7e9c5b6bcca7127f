package com.valvato.hqpay.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvato.hqpay.widget.HQPayInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道表单页的宿主: 按顺序放置各输入框, 由各渠道的校验器 (app.form.*Validator) 配置校验规则
 */
public abstract class HQPayFormActivity extends AppCompatActivity {

    public LinearLayout formLayout;
    public final List<HQPayInputView> inputs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        formLayout = new LinearLayout(this);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(formLayout);
        setContentView(scrollView);
        createInputs();
        applyRules();
    }

    /** 创建本渠道的输入框 */
    protected abstract void createInputs();

    /** 配置本渠道的校验规则 */
    protected abstract void applyRules();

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
}
