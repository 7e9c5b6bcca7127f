package com.jalrirex.framework.module.geshop.navigation;

/**
 * 吸顶：导航、筛选组件滚出列表顶部后显示在吸顶容器中
 */
public final class StickyHelper {

    private StickyHelper() {
    }

    public static StickyBuilder builder() {
        return new StickyBuilder();
    }
}
