package com.jalrirex.util;

/**
 * 整数 dp 与像素换算（按系统屏幕密度）
 */
public final class Dimens {

    private Dimens() {
    }

    /** dp 转像素，四舍五入 */
    public static int dpToPx(int dp) {
        return DensityUtils.dpToPx(dp);
    }

    /** dp 转像素，舍去小数 */
    public static int dpToPxExact(int dp) {
        return (int) DensityUtils.dpToPxFloat(dp);
    }
}
