package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.bean.product.SlideSizeTip;

/**
 * 商品详情的尺码属性
 */
public class AttrSizeBean implements Parcelable {
    private String id;
    private String attr_id;
    private String attr_value;
    private String goods_id;
    private String product_id;
    private String sku;
    private String size;
    private String size_desc;
    private String size_tip;
    private String size_tip_text;
    private String current_attr;
    private int business_way;
    private boolean enabled;
    private String size_tips;
    private SlideSizeTip slide_size_tip;

    public AttrSizeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProductId() {
        return product_id;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeDesc() {
        return size_desc;
    }

    public void setSizeDesc(String size_desc) {
        this.size_desc = size_desc;
    }

    public String getSizeTip() {
        return size_tip;
    }

    public void setSizeTip(String size_tip) {
        this.size_tip = size_tip;
    }

    public String getSizeTipText() {
        return size_tip_text;
    }

    public void setSizeTipText(String size_tip_text) {
        this.size_tip_text = size_tip_text;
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

    public String getSizeTips() {
        return size_tips;
    }

    public SlideSizeTip getSlideSizeTip() {
        return slide_size_tip;
    }

    protected AttrSizeBean(Parcel in) {
        id = in.readString();
        attr_id = in.readString();
        attr_value = in.readString();
        goods_id = in.readString();
        product_id = in.readString();
        sku = in.readString();
        size = in.readString();
        size_desc = in.readString();
        size_tip = in.readString();
        size_tip_text = in.readString();
        current_attr = in.readString();
        business_way = in.readInt();
        enabled = in.readByte() != 0;
        size_tips = in.readString();
        slide_size_tip = in.readParcelable(SlideSizeTip.class.getClassLoader());
        selectable = in.readByte() != 0;
        stock = in.readInt();
        minQty = in.readInt();
        fits_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(attr_id);
        dest.writeString(attr_value);
        dest.writeString(goods_id);
        dest.writeString(product_id);
        dest.writeString(sku);
        dest.writeString(size);
        dest.writeString(size_desc);
        dest.writeString(size_tip);
        dest.writeString(size_tip_text);
        dest.writeString(current_attr);
        dest.writeInt(business_way);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(size_tips);
        dest.writeParcelable(slide_size_tip, flags);
        dest.writeByte((byte) (selectable ? 1 : 0));
        dest.writeInt(stock);
        dest.writeInt(minQty);
        dest.writeString(fits_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttrSizeBean> CREATOR = new Creator<AttrSizeBean>() {
        @Override
        public AttrSizeBean createFromParcel(Parcel in) {
            return new AttrSizeBean(in);
        }

        @Override
        public AttrSizeBean[] newArray(int size) {
            return new AttrSizeBean[size];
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

    //尺码合身说明的标题
    public String fits_title;

    public String getFitsTitle() {
        return fits_title;
    }
}
