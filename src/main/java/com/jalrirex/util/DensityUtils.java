package com.jalrirex.util;

import android.content.res.Resources;

/**
 * dp 与像素换算（按系统屏幕密度）
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    // issue 13 / 13p: 帖子详情评论的“查看全部”文字大小
    public static int spToPx(float sp) {
        return (int) (sp * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
