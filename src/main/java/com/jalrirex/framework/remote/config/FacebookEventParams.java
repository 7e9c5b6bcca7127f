package com.jalrirex.framework.remote.config;

/**
 * 埋点里的一件商品 (Facebook / Branch 事件): sku, 数量, 单价, 商品 id, 标题, 分类名
 */
public class FacebookEventParams {

    public String sku;
    public double quantity;
    public double price;
    public String goodsId;
    public String goodsTitle;
    public String goodsCatName;

    @Override
    public String toString() {
        return "FacebookEventParams{sku='" + sku + "', quantity=" + quantity + ", price=" + price
                + ", goodsId='" + goodsId + "', goodsTitle='" + goodsTitle + "', goodsCatName='" + goodsCatName + "'}";
    }
}
