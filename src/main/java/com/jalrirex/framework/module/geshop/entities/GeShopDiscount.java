/*
 * Holds a visibility flag, a format string and two style blocks for a discount.
 */
package com.jalrirex.framework.module.geshop.entities;

public class GeShopDiscount {
    public int isVisible;
    public String format;
    public GeShopAttributes text_attr;
    public GeShopAttributes attributes;
}
