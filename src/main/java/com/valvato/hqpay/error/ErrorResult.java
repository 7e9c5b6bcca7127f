package com.valvato.hqpay.error;

import java.io.IOException;

/**
 * 支付 SDK 请求失败: 网络错误或非 200 的应答, 交给回调的 onError
 */
public class ErrorResult extends IOException {

    public ErrorResult(String message) {
        super(message);
    }
}
