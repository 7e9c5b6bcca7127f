/*
 * Uses the same scheme as ProductSort but adds HOT at position 1, which moves every later order up
 * by one. Positions therefore cannot be passed between the two enums.
 */
package com.jalrirex.enums;

public enum ProductSort2 {

    RECOMMEND("recommend", 0),
    HOT("hot", 1),
    NEW_ARRIVALS("new_arrivals", 2),
    PRICE_LOW_TO_HIGH("price_low_to_high", 3),
    PRICE_HIGH_TO_LOW("price_high_to_low", 4);

    /**
     * Matches sortName ignoring case; null or unmatched names fall back to RECOMMEND.
     */
    public static ProductSort2 parseSort(String value) {
        for (ProductSort2 item: values()) {
            if (item.sortName.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return ProductSort2.RECOMMEND;
    }

    /**
     * Example: 3 gives PRICE_LOW_TO_HIGH here, whereas ProductSort maps 3 to PRICE_HIGH_TO_LOW;
     * values outside 0 to 4 give RECOMMEND.
     */
    public static ProductSort2 parseSort(int value) {
        for (ProductSort2 item: values()) {
            if (item.sortPosition == value) {
                return item;
            }
        }
        return ProductSort2.RECOMMEND;
    }

    ProductSort2(String sortName, int sortPosition) {
        this.sortName = sortName;
        this.sortPosition = sortPosition;
    }
    public final String sortName;
    public final int sortPosition;
}
