/*
 * A plain mutable holder for one SKU line of a paid order: ids, name, four category levels,
 * quantity, stock count and price figures.
 */
package com.jalrirex.growingio.entity;

public class OrderSkuPayEntity {
    public int buyQuantity;
    public double discount;
    public String firstCat;
    public String forthCat;
    public String goodsId;
    public String goodsName;
    public String goodsSn;
    public String marketType;
    public String orderId;
    public double originalPrice;
    public double payAmount;
    public String sndCat;
    public int storageNum;
    public String thirdCat;
}
