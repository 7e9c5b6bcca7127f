package com.jalrirex.framework.bean.order;

/**
 * 已支付订单的商品信息（api/OrderApi order/get_paid_order_goods_info）。
 * 本树中没有调用这个接口的页面，也没有其 JSON，故没有字段。
 */
public class PaidOrderGoodsInfo {
}
