package com.jalrirex.util;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** 数字转文字，去掉末尾多余的 0（29.90 -> 29.9，30.0 -> 30） */
    public static String formatNumber(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }
}
