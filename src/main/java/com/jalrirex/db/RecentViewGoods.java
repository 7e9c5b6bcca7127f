package com.jalrirex.db;

import com.jalrirex.bean.product.GoodCatInfoBean;

/** 最近浏览的商品（本地数据库表的一行） */
public class RecentViewGoods implements java.io.Serializable {
    public String goodsId;
    public String goodsSn;
    public String goodsTitle;
    public String goodsName;
    public String goodsImg;
    public String goodsImage;
    public String goodsThumb;
    public String originalImg;
    public String catId;
    public String catName;
    public String cateName;
    public String shopPrice;
    public String market_price;
    public int price_type;
    public String is_cod;
    public int saleType;
    public int position;
    public long viewTime;
    public GoodCatInfoBean cat_level_column;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(String is_cod) {
        this.is_cod = is_cod;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    public GoodCatInfoBean getCat_level_column() {
        return cat_level_column;
    }

    public void setCat_level_column(GoodCatInfoBean cat_level_column) {
        this.cat_level_column = cat_level_column;
    }

    public GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    /**
     * 展示用的商品图：依次取 goodsImage、goodsImg、originalImg、goodsThumb
     */
    public String getDisplayImage() {
        if (goodsImage != null && !goodsImage.isEmpty()) return goodsImage;
        if (goodsImg != null && !goodsImg.isEmpty()) return goodsImg;
        if (originalImg != null && !originalImg.isEmpty()) return originalImg;
        return goodsThumb;
    }
}
