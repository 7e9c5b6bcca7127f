package com.jalrirex.framework.event;

/**
 * 收货地址有变化（新增、修改、删除、设为默认）：地址列表与结算页据此刷新
 */
public class CheckoutUpdateEvent {
}
