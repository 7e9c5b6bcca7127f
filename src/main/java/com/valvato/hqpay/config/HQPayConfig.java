package com.valvato.hqpay.config;

/**
 * 一次支付会话中 SDK 的运行信息 (App.getHQPaySDK()): 点击支付的时间, 订单号与默认 (首选) 渠道, 供打点上报
 */
public class HQPayConfig {

    /** 点击支付的时间 (毫秒), 支付结果打点时算耗时 */
    public long payStartTime;

    /** 订单号 */
    public String orderSn;

    /** 收银台的默认 (首选) 支付渠道 */
    public String defaultChannel;
}
