/*
 * Public-field holder for one shop entry: ids, name, image URL, title, prices and stock count as
 * strings, plus price, item and discount styling.
 */
package com.jalrirex.framework.module.geshop.entities;

public class GeShopData {
    public String col_id;
    public String ad_id;
    public String name;
    public String image_url;
    public String googs_title;
    public String market_price;
    public String shop_price;
    public String goods_number;
    public GeShopAttributes shopPrice_attr;
    public GeShopDiscount discount;
    public GeShopAttributes item_attr;

}
