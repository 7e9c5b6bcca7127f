package com.valvato.hqpay.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null, 空串或只有空白时为空 */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
