package com.jalrirex.framework.module.geshop.entities;

/**
 * 带跳转链接(深链)的组件数据
 */
public interface JumpLinkItem {
    String getJumpLink();
}
