package com.jalrirex.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
