package com.jalrirex.framework.remote.model;

/**
 * 推广来源信息（深链带入的 pid、渠道、是否再营销），下单后更新到订单
 */
public class RetargetingInfo {

    private static final RetargetingInfo INSTANCE = new RetargetingInfo();

    private String pid;
    private String channel;
    private String isRetargeting;

    public static RetargetingInfo getInstance() {
        return INSTANCE;
    }

    public String getPid() {
        return pid;
    }

    public String getChannel() {
        return channel;
    }

    public String getIsRetargeting() {
        return isRetargeting;
    }
}
