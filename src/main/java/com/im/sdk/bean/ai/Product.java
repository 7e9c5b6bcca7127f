/*
 * Holds one line item of an order, parsed from JSON and parcelable. Two flags track whether a
 * returned item has been replaced or is still waiting.
 */
package com.im.sdk.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
    public String dispatchTime;//发货时间
    public String image;//图片地址
    public String price;//产品单价
    public String sku;
    public String productName; //名称
    public int quantity;//数量
    public String processStatus; //退货状态

    @Override
    public int describeContents() {
        return 0;
    }

    private boolean isChanged;//是否已经替换过，只有原来属于退货状态从这个字段改变值
    private boolean isWaited = true;//是否属于未替换状态
    private int skuQty;//物流接口获取到的商品数量

    /**
     * Falls back to skuQty when quantity is 0; for example, quantity 0 with skuQty 2 returns 2.
     */
    public int getQuantity() {
        return quantity == 0 ? skuQty : quantity;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isWaited() {
        return isWaited;
    }

    /**
     * Setting changed to true also clears isWaited, so these setters never leave an item marked
     * both changed and waiting. Setting it to false leaves isWaited as it was.
     */
    public void setChanged(boolean changed) {
        isChanged = changed;
        isWaited = isWaited && !changed;
    }

    /**
     * Works like setChanged in reverse: waited set to true clears isChanged, and false leaves
     * isChanged untouched.
     */
    public void setWaited(boolean waited) {
        isWaited = waited;
        isChanged = isChanged && !waited;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dispatchTime);
        dest.writeString(this.image);
        dest.writeString(this.price);
        dest.writeString(this.sku);
        dest.writeString(this.productName);
        dest.writeInt(this.quantity);
        dest.writeString(this.processStatus);
        // Each boolean goes out as one byte, 1 or 0, and is read back as true when non-zero. The
        // whole write order must match the Parcel constructor.
        dest.writeByte(this.isChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWaited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.skuQty);
    }

    public Product() {
    }

    public Product(Parcel in) {
        this.dispatchTime = in.readString();
        this.image = in.readString();
        this.price = in.readString();
        this.sku = in.readString();
        this.productName = in.readString();
        this.quantity = in.readInt();
        this.processStatus = in.readString();
        this.isChanged = in.readByte() != 0;
        this.isWaited = in.readByte() != 0;
        this.skuQty = in.readInt();
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
