package com.valvato.hqpay.model;

import android.content.Context;

/**
 * 识别 (扫描) 出的卡号 / 有效期被用户修改或识别出错时的回调
 */
public interface ScanEventListener {

    int ACTION_TYPE_MODIFY = 11;
    int ACTION_TYPE_ERROR = 12;

    void onScanEvent(Context context, int actionType);
}
