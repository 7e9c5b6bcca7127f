package com.jalrirex.util;

import androidx.appcompat.widget.Toolbar;

/**
 * 标题栏辅助: 给页面的标题栏配上返回图标
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    /**
     * 标题栏没有导航图标时配上返回箭头 (点击由页面的 NavigationOnClickListener 处理)
     */
    public static void bind(ToolbarHost host) {
        if (host == null) {
            return;
        }
        Toolbar toolbar = host.getToolbar();
        if (toolbar != null && toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
    }
}
