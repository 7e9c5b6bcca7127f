/*
 * Contract for a payment platform: provide a device fingerprint, handle 3DS1 data T and challenge
 * data E, then release.
 */
package com.valvato.hqpay.pay2.payplatform;

import android.content.Context;

import com.valvato.hqpay.device.fingerprint.DeviceFingerprint;

/**
 * <h1>支付平台</h1>
 */
public interface PayPlatform<T,E> {

    DeviceFingerprint getDeviceFingerprint();

    //处理3ds1.0
    void handle3DS1(Context context, T data);

    //处理3ds2.0
    void handleChallenge(E data);

    //取消和回收资源
    void release();
}
