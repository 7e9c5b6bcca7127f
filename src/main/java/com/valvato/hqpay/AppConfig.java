package com.valvato.hqpay;

/**
 * 支付会话配置 (表单埋点状态: 首次输入 / 首次校验错误是否还未上报)
 */
public class AppConfig {

    public boolean firstInput = true;
    public boolean firstError = true;
}
