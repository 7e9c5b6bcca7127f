/*
 * Holds one order parsed from JSON by Gson, where the annotated fields take the orderNumber,
 * totalPrice and items keys. It also serves as a row type in a multi-item list adapter. It travels
 * through Android Parcels by writing and reading its seven fields in one fixed order, with the
 * product list carried as Product parcelables.
 */
package com.im.sdk.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderBean implements Parcelable, MultiItemEntity {
    @SerializedName("orderNumber")
    private String orderSn;
    private String purchaseDate;
    private String orderStatus;
    @SerializedName("totalPrice")
    private String orderAmount;
    private int goodsNumber;//订单中的商品种类数量
    @SerializedName("items")
    private List<Product> products;
    private String paymentStatusEn;

    /**
     * Derives the count lazily from the product list when no count was set. With goodsNumber 0 and
     * three products, it stores and returns 3. Once the count is non-zero it is kept, so later
     * changes to the list are not picked up. A null or empty list leaves it at 0, and it is
     * counted again on the next call.
     */
    public int getGoodsNumber() {
        if (goodsNumber == 0) {
            goodsNumber = products != null ? products.size() : 0;
        }
        return goodsNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatusEn;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(String paymentStatusEn) {
        this.paymentStatusEn = paymentStatusEn;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor field for field; a new field has to
        // go at the same position in both places.
        dest.writeString(this.orderSn);
        dest.writeString(this.purchaseDate);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderAmount);
        dest.writeInt(this.goodsNumber);
        dest.writeList(this.products);
        dest.writeString(this.paymentStatusEn);
    }

    public OrderBean() {
    }

    public OrderBean(Parcel in) {
        this.orderSn = in.readString();
        this.purchaseDate = in.readString();
        this.orderStatus = in.readString();
        this.orderAmount = in.readString();
        this.goodsNumber = in.readInt();
        // A fresh list is created because readList fills the list it is given rather than
        // returning one, so products is non-null after unparceling. The Product class loader lets
        // each entry be rebuilt.
        this.products = new ArrayList<Product>();
        in.readList(this.products, Product.class.getClassLoader());
        this.paymentStatusEn = in.readString();
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Fixed view type 22, which the multi-item adapter uses to choose this row's layout.
        return 22;
    }
}
