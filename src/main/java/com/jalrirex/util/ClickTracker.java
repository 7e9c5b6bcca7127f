package com.jalrirex.util;

/**
 * 点击打点（取消支付弹框的选项：address、product、survey）
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void trackClick(String name) {
        Logger.log("click: " + name);
    }
}
