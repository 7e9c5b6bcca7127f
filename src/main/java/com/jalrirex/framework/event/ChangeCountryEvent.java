package com.jalrirex.framework.event;

/**
 * 用户切换了国家/地区（设置页据此刷新国家名）
 */
public class ChangeCountryEvent {
}
