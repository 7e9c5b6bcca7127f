/*
 * Lists product sort orders, each with a text name and a numeric position. The parseSort overloads
 * turn either form back into a constant and fall back to RECOMMEND for anything unknown.
 */
package com.jalrirex.enums;

public enum ProductSort {
    // 默认值
    RECOMMEND("recommend", 0),
    NEW_ARRIVALS("new_arrivals", 1),
    PRICE_LOW_TO_HIGH("price_low_to_high", 2),
    PRICE_HIGH_TO_LOW("price_high_to_low", 3);

    public final String sortName;
    public final int sortPosition;

    /**
     * Matches sortName ignoring case. A null or unmatched value such as "price" yields RECOMMEND,
     * since equalsIgnoreCase returns false for null.
     */
    public static ProductSort parseSort(String value) {
        for (ProductSort item: values()) {
            if (item.sortName.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return ProductSort.RECOMMEND;
    }

    /**
     * Example: 2 gives PRICE_LOW_TO_HIGH, while 4 or -1 gives RECOMMEND.
     */
    public static ProductSort parseSort(int value) {
        for (ProductSort item: values()) {
            if (item.sortPosition == value) {
                return item;
            }
        }
        return ProductSort.RECOMMEND;
    }

    ProductSort(String sortName, int sortPosition) {
        this.sortName = sortName;
        this.sortPosition = sortPosition;
    }
}
