package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情的颜色属性
 */
public class AttrColorBean implements Parcelable {
    private String attr_id;
    private String attr_value;
    private String goods_id;
    private String goods_sn;
    private String color_image;
    private String current_attr;
    private int business_way;
    private boolean enabled;

    public AttrColorBean() {
    }

    public String getAttrId() {
        return attr_id;
    }

    public void setAttrId(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttrValue() {
        return attr_value;
    }

    public void setAttrValue(String attr_value) {
        this.attr_value = attr_value;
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

    public String getColorImage() {
        return color_image;
    }

    public void setColorImage(String color_image) {
        this.color_image = color_image;
    }

    public String getCurrentAttr() {
        return current_attr;
    }

    public void setCurrentAttr(String current_attr) {
        this.current_attr = current_attr;
    }

    public int getBusinessWay() {
        return business_way;
    }

    public void setBusinessWay(int business_way) {
        this.business_way = business_way;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected AttrColorBean(Parcel in) {
        attr_id = in.readString();
        attr_value = in.readString();
        goods_id = in.readString();
        goods_sn = in.readString();
        color_image = in.readString();
        current_attr = in.readString();
        business_way = in.readInt();
        enabled = in.readByte() != 0;
        selectable = in.readByte() != 0;
        stock = in.readInt();
        minQty = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attr_id);
        dest.writeString(attr_value);
        dest.writeString(goods_id);
        dest.writeString(goods_sn);
        dest.writeString(color_image);
        dest.writeString(current_attr);
        dest.writeInt(business_way);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (selectable ? 1 : 0));
        dest.writeInt(stock);
        dest.writeInt(minQty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttrColorBean> CREATOR = new Creator<AttrColorBean>() {
        @Override
        public AttrColorBean createFromParcel(Parcel in) {
            return new AttrColorBean(in);
        }

        @Override
        public AttrColorBean[] newArray(int size) {
            return new AttrColorBean[size];
        }
    };

    // 商品详情页（ProductDetailFragment）：可否选择、库存与一次最多可买的件数

    public boolean selectable;
    public int stock;
    public int minQty;

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }
}
