package com.jalrirex.framework.bean.order;

/**
 * 提交订单运费险的结果（api/OrderApi order/submit_order_insure）。
 * 本树中没有调用这个接口的页面，也没有其 JSON，故没有字段。
 */
public class SubmitInsureBean {
}
