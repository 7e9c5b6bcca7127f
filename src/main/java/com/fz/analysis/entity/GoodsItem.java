/*
 * Holds one goods line as an immutable value, filled in step by step through the nested Builder.
 * Callers get a Builder from builder(), chain setters that each store one value and return the
 * same Builder, then call build(), which copies every builder field into the final fields of a new
 * item. Only the SKU, price and quantity can be read back.
 */
package com.fz.analysis.entity;

public class GoodsItem {

  /**
   * SKU
   */
  private final String sku;
  /**
   * 商品标题
   */
  private final String goodsTitle;
  /**
   * 商品所属分类
   */
  private final String goodsCatName;
  /**
   * 货号
   */
  private final String goodsSn;
  /**
   * 商品ID
   */
  private final String goodsId;
  /**
   * 商品数量
   */
  private final int quantity;
  /**
   * 商品价格
   */
  private final String price;
  /**
   * 市场价
   */
  private final String marketPrice;
  /**
   * 商品排名
   */
  private final int rank;
  /**
   * 分类路径
   */
  private final String catPath;

  /**
   * 是否更改了颜色或尺码
   */
  private final int changeColorOrSize;
  private final int goodsNumber;
  private final String pythonTips;

  /**
   * Private, so build() is the only way in; values are copied at this moment, so setting the
   * builder again afterwards leaves this item unchanged.
   */
  private GoodsItem(Builder builder) {
    sku = builder.sku;
    goodsTitle = builder.goodsTitle;
    goodsCatName = builder.goodsCatName;
    goodsSn = builder.goodsSn;
    goodsId = builder.goodsId;
    quantity = builder.quantity;
    price = builder.price;
    marketPrice = builder.marketPrice;
    rank = builder.rank;
    catPath = builder.catPath;
    changeColorOrSize = builder.changeColorOrSize;
    goodsNumber = builder.goodsNumber;
    pythonTips = builder.pythonTips;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The price is kept as the string given to setPrice, with no parsing or format check, and is
   * null if setPrice was never called.
   */
  public String getPrice() {
    return price;
  }
  /**
   * Returns 0 if setQuantity was never called, since the builder field is a plain int.
   */
  public int getQuantity() {
    return quantity;
  }
  public String getSku() {
    return sku;
  }

  public static class Builder {

    private int goodsNumber;
    private String pythonTips;
    private String sku;
    private String goodsTitle;
    private int changeColorOrSize;
    private String goodsCatName;
    private String goodsSn;
    private String goodsId;
    private int quantity;
    private String price;
    private String marketPrice;
    private int rank;
    private String catPath;

    /**
     * Private, so GoodsItem.builder() is the only way to get a Builder.
     */
    private Builder() {
    }
    /**
     * Can be called more than once; each call yields a separate item from the values set so far.
     */
    public GoodsItem build() {
      return new GoodsItem(this);
    }

    public Builder setGoodsCatName(String goodsCatName) {
      this.goodsCatName = goodsCatName;
      return this;
    }

    public Builder setGoodsId(String goodsId) {
      this.goodsId = goodsId;
      return this;
    }

    public Builder setGoodsNumber(int goodsNumber) {
      this.goodsNumber = goodsNumber;
      return this;
    }

    public Builder setGoodsSn(String goodsSn) {
      this.goodsSn = goodsSn;
      return this;
    }

    public Builder setGoodsTitle(String goodsTitle) {
      this.goodsTitle = goodsTitle;
      return this;
    }

    public Builder setMarketPrice(String marketPrice) {
      this.marketPrice = marketPrice;
      return this;
    }

    public Builder setPrice(String price) {
      this.price = price;
      return this;
    }

    public Builder setQuantity(int quantity) {
      this.quantity = quantity;
      return this;
    }

    public Builder setSku(String sku) {
      this.sku = sku;
      return this;
    }
  }
}
