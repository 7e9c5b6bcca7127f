package com.jalrirex.framework.event;

/**
 * 商品详情加载完成：当前商品的 sku、商品 id 与库存
 */
public class ProductDetailStatusEvent {
    public final String goodsSn;
    public final String goodsId;
    public final int stockCount;

    public ProductDetailStatusEvent(String goodsSn, String goodsId, int stockCount) {
        this.goodsSn = goodsSn;
        this.goodsId = goodsId;
        this.stockCount = stockCount;
    }
}
