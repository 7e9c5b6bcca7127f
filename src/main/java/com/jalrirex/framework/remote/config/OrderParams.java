package com.jalrirex.framework.remote.config;

/**
 * 埋点里的订单 / 注册 / 搜索信息 (Facebook 事件)
 */
public class OrderParams {

    public String orderSn;
    public double totalPrice;
    public int goodsTotalNum;
    public String payMethod;
    public String registerType;
    public String searchQuery;
    public int searchTotalNum;

    @Override
    public String toString() {
        return "OrderParams{orderSn='" + orderSn + "', totalPrice=" + totalPrice + ", goodsTotalNum=" + goodsTotalNum
                + ", payMethod='" + payMethod + "', registerType='" + registerType + "', searchQuery='" + searchQuery
                + "', searchTotalNum=" + searchTotalNum + "}";
    }
}
