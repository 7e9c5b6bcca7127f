package com.jalrirex.framework.event;

import android.os.Bundle;

/**
 * 支付结果（粘性事件，支付结果页读取）：1 成功，2 失败
 */
public class PayResultEvent {
    private int payResult;
    private Bundle bundle;

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
