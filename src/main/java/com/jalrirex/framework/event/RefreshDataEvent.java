package com.jalrirex.framework.event;

/**
 * 通知订单列表、订单详情刷新数据
 */
public class RefreshDataEvent {
}
