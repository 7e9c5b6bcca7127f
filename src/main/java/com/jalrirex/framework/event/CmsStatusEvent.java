package com.jalrirex.framework.event;

/**
 * CMS 接口返回 status 202 时发出的事件 (EventBus)：CMS 数据需要刷新
 */
public class CmsStatusEvent {
}
