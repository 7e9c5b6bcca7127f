package com.jalrirex.framework.bean.order;

/**
 * 订单运费险详情（api/OrderApi order/get_order_insure_detail）。
 * 本树中没有调用这个接口的页面，也没有其 JSON，故没有字段。
 */
public class OrderInsureDetailBean {
}
