package com.valvato.hqpay.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valvato.hqpay.AppSession;

/**
 * 支付 SDK 的收银台入口（AppSession.startFromFragment/startFromActivity，请求码 10086）。
 * 收银台页面属于支付 SDK（下一个 issue），这里只是宿主：取消时交给接入方的取消监听，
 * 结束时把结果（AppSession.getInstance().payResultCode 等）带回调用方。
 */
public class HQPayMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (AppSession.getAppConfig() != null && AppSession.getAppConfig().onCancelListener != null) {
            AppSession.getAppConfig().onCancelListener.onCancel(this);
        } else {
            finishPay();
        }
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
