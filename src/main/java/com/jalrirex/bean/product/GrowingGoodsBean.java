/*
 * Mutable product record that is filled through setters and read through getters. It holds page
 * and market type, stock count, goods id, name and serial number, search word, type and result
 * count, category info, floor, position, and recommendation and post type, plus further category,
 * brand, price and search-result fields. writeToParcel and the Parcel constructor move the first
 * fourteen declared fields, in declaration order, between the object and an Android Parcel, and
 * CREATOR lets the framework rebuild it. The three clear methods reset a field to an empty string,
 * not to null.
 */
package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowingGoodsBean implements Parcelable {
    private String goodsPage;
    private String marketType;
    /*当前商品库存*/
    private int storageNum;
    private String goodsId;
    /*商品名*/
    private String goodsName;
    /*商品sn*/
    private String goodsSn;
    /*搜索词*/
    private String searchWord;
    private String searchType;
    private String searchResNum;

    /**
     * Nested category info. It travels as a Parcelable inside this one: it is written with
     * writeParcelable and read back with GoodCatInfoBean's class loader.
     */
    private GoodCatInfoBean cat_level_column;

    private String floor;

    private String position;

    private String recommendType;

    private String postType;

    public final GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    public final String getFloor() {
        return floor;
    }

    public final String getGoodsName() {
        return goodsName;
    }

    public final String getGoodsPage() {
        return goodsPage;
    }

    public final String getGoodsSn() {
        return goodsSn;
    }

    public final String getMarketType() {
        return marketType;
    }

    public final String getPosition() {
        return position;
    }

    public final String getPostType() {
        return postType;
    }

    public final String getRecommendType() {
        return recommendType;
    }

    public final String getSearchType() {
        return searchType;
    }

    public final String getSearchWord() {
        return searchWord;
    }

    public final int getStorageNum() {
        return storageNum;
    }

    public final void setCatLevelColumn(GoodCatInfoBean cat_level_column) {
        this.cat_level_column = cat_level_column;
    }

    /**
     * Sets floor to an empty string, not null. getFloor then returns "" and the parcel carries an
     * empty string.
     */
    public final void clearFloor() {
        this.floor = "";
    }

    public GrowingGoodsBean() {

    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsPage(String goodsPage) {
        this.goodsPage = goodsPage;
    }

    public final void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    /**
     * Resets marketType to "". setMarketType further down is the way to store a real value.
     */
    public final void clearMarketType() {
        this.marketType = "";
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    /**
     * Like the other clear methods, this leaves postType as an empty string, not null.
     */
    public final void clearPostType() {
        this.postType = "";
    }

    public final void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public final void setSearchResNum(String searchResNum) {
        this.searchResNum = searchResNum;
    }

    public final void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public final void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public final void setStorageNum(int storageNum) {
        this.storageNum = storageNum;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsPage);
        dest.writeString(this.marketType);
        dest.writeInt(this.storageNum);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSn);
        dest.writeString(this.searchWord);
        dest.writeString(this.searchType);
        dest.writeString(this.searchResNum);
        // flags are passed through, so the nested object is written under the same write flags as
        // this one.
        dest.writeParcelable(this.cat_level_column, flags);
        dest.writeString(this.floor);
        dest.writeString(this.position);
        dest.writeString(this.recommendType);
        dest.writeString(this.postType);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel used. Reading storageNum anywhere
     * but third would consume bytes that were written as a string and shift every later field.
     */
    public GrowingGoodsBean(Parcel in) {
        this.goodsPage = in.readString();
        this.marketType = in.readString();
        this.storageNum = in.readInt();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsSn = in.readString();
        this.searchWord = in.readString();
        this.searchType = in.readString();
        this.searchResNum = in.readString();
        // The class loader lets readParcelable find GoodCatInfoBean's CREATOR. A cat_level_column
        // that was null when written reads back as null.
        this.cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
        this.floor = in.readString();
        this.position = in.readString();
        this.recommendType = in.readString();
        this.postType = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. It builds each instance through the Parcel
     * constructor.
     */
    public static final Creator<GrowingGoodsBean> CREATOR = new Creator<GrowingGoodsBean>() {
        @Override
        public final GrowingGoodsBean createFromParcel(Parcel source) {
            return new GrowingGoodsBean(source);
        }

        @Override
        public final GrowingGoodsBean[] newArray(int size) {
            return new GrowingGoodsBean[size];
        }
    };

    // 以图搜图结果页上报的商品信息
    private String goodsTitle;
    private String catName;
    private String marketPrice;
    private String pageName;
    private String sourceType;
    private String sourceName;
    /**
     * The result count is kept as text, like searchResNum, so callers pass whatever string they
     * already hold.
     */
    private String resultCount;

    public final void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public final void setCatName(String catName) {
        this.catName = catName;
    }

    public final void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }

    private String goodsCatKey;

    public final void setGoodsCatKey(String goodsCatKey) {
        this.goodsCatKey = goodsCatKey;
    }

    private String categoryId;
    private String brand;
    private String price;
    private String saleType;

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    /**
     * Kept apart from categoryId. Each has its own setter and neither one reads the other.
     */
    private String catId;
    private String brandName;
    private String activityName;

    public final void setCatId(String catId) {
        this.catId = catId;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Stores the given value as is, null included. clearMarketType, by contrast, always stores an
     * empty string.
     */
    public final void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public final void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
