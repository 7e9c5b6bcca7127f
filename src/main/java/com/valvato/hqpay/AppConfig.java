package com.valvato.hqpay;

/**
 * 支付会话配置 (表单埋点状态: 首次输入 / 首次校验错误是否还未上报)
 */
public class AppConfig {

    public boolean firstInput = true;
    public boolean firstError = true;

    /** 测试环境: 表单提交时带上客户端信息头 */
    public boolean isTestEnv;
    /** 收银台 (SOA) 请求地址, 随 JSON 上报一起带上 */
    public String soaRequestUrl;

    /** 帧率统计: 最高 / 最低帧率, 开始时间, 采样次数与累计帧数 */
    public long highestFPS;
    public long lowestFPS;
    public long startTimeFPS;
    public long fpsNum;
    public long fpsCounter;
}
