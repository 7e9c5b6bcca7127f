package com.jalrirex.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 运行环境特性判断。
 */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    /** 当前界面是否为从右到左布局（阿拉伯语等） */
    public static boolean isRtl(Context context) {
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
