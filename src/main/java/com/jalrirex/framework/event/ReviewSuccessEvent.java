package com.jalrirex.framework.event;

/**
 * 评价提交成功：订单列表、订单详情刷新
 */
public class ReviewSuccessEvent {
}
