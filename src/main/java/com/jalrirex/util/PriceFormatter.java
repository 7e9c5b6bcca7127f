package com.jalrirex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格数字格式：按小数位数与舍入方式取整，输出不带科学计数法的数字串
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** exponent 为小数位数（负数按 0） */
    public static String format(BigDecimal price, int exponent, RoundingMode mode) {
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        return price.setScale(Math.max(exponent, 0), mode).toPlainString();
    }
}
