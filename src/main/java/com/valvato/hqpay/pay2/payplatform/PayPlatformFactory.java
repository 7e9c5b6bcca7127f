/*
 * Single-method factory that yields a raw PayPlatform instance.
 */
package com.valvato.hqpay.pay2.payplatform;

/**
 * <h1>支付平台提供者</h1>
 */
public interface PayPlatformFactory {
    PayPlatform CREATE();
}
