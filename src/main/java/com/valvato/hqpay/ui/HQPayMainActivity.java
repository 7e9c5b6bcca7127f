package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.App;
import com.valvato.hqpay.R;
import com.valvato.hqpay.adapter.PaymentMethodAdapter;
import com.valvato.hqpay.config.CurrencyConfig;
import com.valvato.hqpay.manager.GooglePayController;
import com.valvato.hqpay.manager.PayManager;
import com.valvato.hqpay.model.BaseRequest;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.network.HttpCallBack;
import com.valvato.hqpay.utils.AppsAnalyticsUtils;
import com.valvato.hqpay.utils.HQPayUtils;
import com.valvato.hqpay.utils.JsonUtils;
import com.valvato.hqpay.utils.LanguageUtil;
import com.valvato.hqpay.utils.NetCodeUtil;
import com.valvato.hqpay.utils.RateUtils;

import app.site.config.SiteConfig;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付 SDK 的收银台（AppSession.startFromFragment/startFromActivity，请求码 10086）：
 * 按接入方的支付地址 (AppConfig.payUrl 的 token) 取收银台信息 (toCashier)，显示订单金额与可用的支付渠道；
 * 选中有表单的渠道打开其表单页，其他渠道直接支付 (pay)。支付完成或离开时把结果
 * （AppSession.getInstance().payResultCode 等）以 RESULT_OK 带回调用方；取消时交给接入方的取消监听。
 */
public class HQPayMainActivity extends HQPayBaseActivity {

    /** 表单页的请求码 */
    public static final int REQUEST_CODE_FORM = 1001;
    /** 传给表单页: 选中的渠道 (PayChannelBean.PayChannelDtoBean) 与订单 (OrderInfoBean) */
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_ORDER_INFO = "orderInfo";

    private PaymentMethodAdapter adapter;
    private final GooglePayController googlePay = new GooglePayController(this);
    private TextView amountText;
    private TextView titleText;
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(R.layout.hqpay_activity_main);
        titleText = findViewById(R.id.hqpay_tv_title);
        amountText = findViewById(R.id.hqpay_tv_amount);
        RecyclerView recyclerView = findViewById(R.id.hqpay_rv_payment_methods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentMethodAdapter(this);
        adapter.setExpanded(false, false);
        adapter.setListItemListener(this::onChannelPicked);
        recyclerView.setAdapter(adapter);
        moreButton.setOnClickListener(v -> {
            adapter.setExpanded(true, true);
            hideMoreButton();
        });
        showTexts();
        LanguageUtil.refreshLanguage(this, this::showTexts);

        if (AppSession.getConfig() != null && !TextUtils.isEmpty(AppSession.getConfig().payUrl)) {
            AppSession.setSid(Uri.parse(AppSession.getConfig().payUrl).getQueryParameter("token"));
        }
        PayManager.toCashier(new HttpCallBack<String>() {
            @Override
            public void onSuccess(BaseRequest request, String data) {
                if (request.code != 0 || TextUtils.isEmpty(data)) {
                    AppsAnalyticsUtils.getOrderOrChannelFailEvent(HQPayMainActivity.this);
                    NetCodeUtil.showNetworkMsg(HQPayMainActivity.this, false, request.message);
                    return;
                }
                AppsAnalyticsUtils.getOrderChannelSuccess(HQPayMainActivity.this);
                showCashier(data);
            }

            @Override
            public void onFailure(IOException e) {
                NetCodeUtil.showNetworkMsg(HQPayMainActivity.this, false, LanguageUtil.getString(
                        HQPayMainActivity.this, "soa_nonetwork", R.string.soa_nonetwork));
            }
        });
    }

    private void showTexts() {
        titleText.setText(LanguageUtil.getString(this, "soa_choosepayment", R.string.soa_choosepayment));
        ((TextView) moreButton).setText(LanguageUtil.getString(this, "soa_more", R.string.soa_more));
    }

    /** 收银台信息: 订单金额与支付渠道 */
    private void showCashier(String data) {
        PayChannelBean payChannelBean;
        try {
            JSONObject cashier = new JSONObject(data);
            orderInfo = JsonUtils.fromJson(cashier.optString("orderInfo"), OrderInfoBean.class);
            payChannelBean = JsonUtils.fromJson(cashier.optString("payChannel"), PayChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        CurrencyConfig.setCurrency(orderInfo);
        if (orderInfo != null && payChannelBean != null) {
            App.getHQPaySDK().orderSn = orderInfo.parentOrderSn;
            App.getHQPaySDK().defaultChannel = payChannelBean.defaultChannel;
        }
        HQPayUtils.initTrustDefender(this, savedState, orderInfo);
        if (orderInfo != null && orderInfo.payCurrencyAmount != null) {
            amountText.setText(LanguageUtil.getString(this, "soa_ordertotal", R.string.soa_ordertotal) + " "
                    + RateUtils.addCurrency(orderInfo.payCurrencyAmount));
        }
        if (payChannelBean == null || payChannelBean.payChannelDto == null) {
            return;
        }
        List<PayChannelBean.PayChannelDtoBean> channels = new ArrayList<>(payChannelBean.payChannelDto);
        for (PayChannelBean.PayChannelDtoBean channel : channels) {
            // 分期金额先从本页取
            if (channel.channelSubject != null && channel.channelSubject.contains("soa_afterpayamount")) {
                channel.channelSubject = channel.channelSubject.replace("soa_afterpayamount", getAfterpayAmount());
            }
        }
        adapter.setPayChannelBean(payChannelBean);
        adapter.setChannels(channels);
        adapter.notifyDataSetChanged();
    }

    /** 选中渠道: 有表单的渠道打开其表单页, 其他渠道直接支付 */
    private void onChannelPicked(int position) {
        PayChannelBean.PayChannelDtoBean channel = adapter.getChannel(position);
        adapter.setSelectedChannel(channel.payChannel);
        adapter.notifyDataSetChanged();
        AppsAnalyticsUtils.selectChannelItem(this, channel);
        Class<? extends Activity> form = getFormPage(channel.payChannel);
        if (GooglePayController.PAY_CHANNEL.equalsIgnoreCase(channel.payChannel)) {
            googlePay.pay(channel.payChannel, orderInfo, SiteConfig.getSiteName());
        } else if (form != null) {
            Intent intent = new Intent(this, form);
            intent.putExtra(EXTRA_CHANNEL, channel);
            intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
            startActivityForResult(intent, REQUEST_CODE_FORM);
        } else {
            pay(channel.payChannel);
        }
    }

    /** 渠道的表单页: 信用卡 (GC)、Boleto、Bancontact (ADN_BEBC)、SafetyPay (EBX_SVPG) */
    public static Class<? extends Activity> getFormPage(String payChannel) {
        if ("CREDITCARD".equalsIgnoreCase(payChannel)) {
            return HQPayGCActivity.class;
        } else if ("BOLETO".equalsIgnoreCase(payChannel) || "DLC_Boleto".equalsIgnoreCase(payChannel)) {
            return HQPayBoletoActivity.class;
        } else if ("ADN_BEBC".equalsIgnoreCase(payChannel)) {
            return HQPayAdnBebcActivity.class;
        } else if ("EBX_SVPG".equalsIgnoreCase(payChannel)) {
            return HQPayEbxSvpgActivity.class;
        }
        return null;
    }

    private void pay(String payChannel) {
        JSONObject params = new JSONObject();
        try {
            params.put("payChannel", payChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PayManager.pay(params, new HttpCallBack<PayInfoBean>() {
            @Override
            public void onSuccess(BaseRequest request, PayInfoBean data) {
                if (PayManager.isPaid(request, data)) {
                    PayManager.finishPaid(HQPayMainActivity.this, data);
                } else {
                    NetCodeUtil.showNetworkMsg(HQPayMainActivity.this, false, request.message);
                }
            }

            @Override
            public void onFailure(IOException e) {
                NetCodeUtil.showNetworkMsg(HQPayMainActivity.this, false, LanguageUtil.getString(
                        HQPayMainActivity.this, "soa_nonetwork", R.string.soa_nonetwork));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (googlePay.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // 表单页支付完成: 结果已在 AppSession 里
        if (requestCode == REQUEST_CODE_FORM && resultCode == Activity.RESULT_OK) {
            finishPay();
        }
    }

    @Override
    public void onBackPressed() {
        AppsAnalyticsUtils.backPressedEvent(this);
        if (AppSession.getAppConfig() != null && AppSession.getAppConfig().onCancelListener != null) {
            AppSession.getAppConfig().onCancelListener.onCancel(this);
        } else {
            finishPay();
        }
    }
}
