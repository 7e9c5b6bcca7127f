package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道/趋势页商品
 */
public class ChannelProductBean implements Parcelable {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String goods_img;
    public String wp_image;
    public String image_url;
    public String shop_price;
    public String market_price;
    public String market_type;
    public String cat_id;
    public String cat_name;
    public String category_name;
    public int goods_number;
    public int position;
    public String ad_id;
    public String col_id;
    public String coupon_id;
    public String name;
    public GoodCatInfoBean cat_level_column;

    public ChannelProductBean() {
    }

    public String getGoodsId() {
        return goods_id;
    }

    public void setGoodsId(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsSn() {
        return goods_sn;
    }

    public void setGoodsSn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public void setGoodsTitle(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoodsImg() {
        return goods_img;
    }

    public void setGoodsImg(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getWpImage() {
        return wp_image;
    }

    public void setWpImage(String wp_image) {
        this.wp_image = wp_image;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public void setShopPrice(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarketPrice() {
        return market_price;
    }

    public void setMarketPrice(String market_price) {
        this.market_price = market_price;
    }

    public String getMarketType() {
        return market_type;
    }

    public void setMarketType(String market_type) {
        this.market_type = market_type;
    }

    public String getCatId() {
        return cat_id;
    }

    public void setCatId(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCategoryName() {
        return category_name;
    }

    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }

    public int getGoodsNumber() {
        return goods_number;
    }

    public void setGoodsNumber(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdId() {
        return ad_id;
    }

    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getColId() {
        return col_id;
    }

    public void setColId(String col_id) {
        this.col_id = col_id;
    }

    public String getCouponId() {
        return coupon_id;
    }

    public void setCouponId(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    public void setCatLevelColumn(GoodCatInfoBean cat_level_column) {
        this.cat_level_column = cat_level_column;
    }

    protected ChannelProductBean(Parcel in) {
        goods_id = in.readString();
        goods_sn = in.readString();
        goods_title = in.readString();
        goods_img = in.readString();
        wp_image = in.readString();
        image_url = in.readString();
        shop_price = in.readString();
        market_price = in.readString();
        market_type = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        category_name = in.readString();
        goods_number = in.readInt();
        position = in.readInt();
        ad_id = in.readString();
        col_id = in.readString();
        coupon_id = in.readString();
        name = in.readString();
        cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_sn);
        dest.writeString(goods_title);
        dest.writeString(goods_img);
        dest.writeString(wp_image);
        dest.writeString(image_url);
        dest.writeString(shop_price);
        dest.writeString(market_price);
        dest.writeString(market_type);
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        dest.writeString(category_name);
        dest.writeInt(goods_number);
        dest.writeInt(position);
        dest.writeString(ad_id);
        dest.writeString(col_id);
        dest.writeString(coupon_id);
        dest.writeString(name);
        dest.writeParcelable(cat_level_column, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelProductBean> CREATOR = new Creator<ChannelProductBean>() {
        @Override
        public ChannelProductBean createFromParcel(Parcel in) {
            return new ChannelProductBean(in);
        }

        @Override
        public ChannelProductBean[] newArray(int size) {
            return new ChannelProductBean[size];
        }
    };

    /** 埋点用的商品参数 */
    public java.util.Map<String, Object> getTrackGoodsMap() {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("af_content_id", getGoodsSn());
        map.put("af_price", getShopPrice());
        map.put("af_content_category", getCategoryName());
        return map;
    }
}
