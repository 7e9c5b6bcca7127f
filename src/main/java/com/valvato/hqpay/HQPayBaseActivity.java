package com.valvato.hqpay;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.utils.ArithUtils;
import com.valvato.hqpay.utils.RateUtils;
import com.valvato.hqpay.config.CurrencyConfig;

/**
 * 收银台页面的基类: 标题栏与根布局 (提示条显示在标题栏下方), 当前订单,
 * 结束支付 (结果在 AppSession 里, 以 RESULT_OK 回到接入方) / 去填写未支付问卷 / 去联系客服.
 * 布局里标题栏的 id 为 hqpay_toolbar, 根布局为 hqpay_root_layout.
 */
public abstract class HQPayBaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected View rootView;
    /** 更多支付方式按钮: 渠道不超过 3 个时隐藏 */
    protected View moreButton;
    /** 收银台订单 (toCashier 的 orderInfo) */
    protected OrderInfoBean orderInfo;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        toolbar = findViewById(R.id.hqpay_toolbar);
        rootView = findViewById(R.id.hqpay_root_layout);
        moreButton = findViewById(R.id.hqpay_tv_more);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getRootView() {
        return rootView;
    }

    public void hideMoreButton() {
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
        }
    }

    /** 分 4 期 (Afterpay) 每期的金额, 带货币符号; 没有订单时为空 */
    public String getAfterpayAmount() {
        if (orderInfo == null || orderInfo.payCurrencyAmount == null) {
            return "";
        }
        return RateUtils.addCurrency(ArithUtils.divide(orderInfo.payCurrencyAmount.toString(), 4,
                CurrencyConfig.getCurrencyScale()));
    }

    /** 提示文案里的"客服": 结束支付并让接入方打开联系客服页 */
    public ClickableSpan getCustomerServiceLink() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppSession.getInstance().goToContactUs = true;
                finishPay();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
    }

    /** 结束支付，回到接入方 */
    public void finishPay() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** 离开支付前去填写未支付问卷 */
    public void showSurvey() {
        AppSession.getInstance().goToSurvey = true;
        finishPay();
    }
}
