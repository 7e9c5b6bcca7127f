package com.jalrirex.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空与参数表复制
 */
public final class SizeTipUtils {

    private SizeTipUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** 集合非 null 且有元素 */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** 有非空白的文字 */
    public static boolean hasText(CharSequence text) {
        return !isEmptyText(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isEmptyText(text);
    }

    /** null 或只含空白 */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** null 或空串 */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 把 from 的每一项（值非 null）复制到 to，同名键以 from 为准
     */
    public static <K, V> void copyParams(Map<? extends K, ? extends V> from, Map<K, V> to) {
        if (from == null || to == null) return;
        for (Map.Entry<? extends K, ? extends V> entry : from.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                to.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** 非 null 且至少有一个元素 */
    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
