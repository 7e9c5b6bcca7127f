package com.jalrirex.framework.bean.address;

/**
 * 订单详情修改地址（address/orderDetailChangeAddress）的结果
 */
public class OrderChangeAddressBean {
    public int status;
    public String msg;
    public String order_sn;
}
