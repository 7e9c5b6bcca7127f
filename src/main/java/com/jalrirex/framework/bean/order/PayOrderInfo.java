/*
 * Holds one order's identifiers, pay code, amounts and states, and passes them between Android
 * components as a Parcel. The Parcel constructor and writeToParcel handle the same ten values in
 * the same order, from orderId to payState, because a Parcel keeps values by position only.
 * payUrl, coupon, shippingPrice and orderFlag have no accessors here, so they are set only through
 * the Parcel path.
 */
package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 订单信息bean
 */

public class PayOrderInfo implements Parcelable {
    /**
     * Nothing assigns this in the no-arg constructor, so callers using it must call setOrderId
     * before getOrderId is read.
     */
    @NonNull
    private String orderId; //订单号
    @NonNull
    private String orderSn;
    private String payCode;
    private String payUrl;
    private String paymentOrderAmount;
    /**
     * Package-private, so code in the same package can also write it directly besides
     * setUsOrderAmount; it starts at 0.
     */
    double usOrderAmount = 0;//价格
    private String coupon;
    private String shippingPrice;
    private int orderFlag = 0;
    /**
     * A new instance starts with state 1; the Parcel constructor replaces it with the stored
     * value.
     */
    private int payState = 1;


    public PayOrderInfo() {
    }

    /**
     * Reads in writeToParcel's order; a new field must go at the same position in both methods, or
     * every later value is read into the wrong field.
     */
    public PayOrderInfo(Parcel in) {
        orderId = in.readString();
        orderSn = in.readString();
        payCode = in.readString();
        payUrl = in.readString();
        paymentOrderAmount = in.readString();
        usOrderAmount = in.readDouble();
        coupon = in.readString();
        shippingPrice = in.readString();
        orderFlag = in.readInt();
        payState = in.readInt();
    }

    public static final Creator<PayOrderInfo> CREATOR = new Creator<PayOrderInfo>() {
        @Override
        public PayOrderInfo createFromParcel(Parcel in) {
            return new PayOrderInfo(in);
        }

        @Override
        public PayOrderInfo[] newArray(int size) {
            return new PayOrderInfo[size];
        }
    };

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getOrderSn() {
        return orderSn;
    }

    public String getPayCode() {
        return payCode;
    }

    public int getPayState() {
        return payState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getUsOrderAmount() {
        return usOrderAmount;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(@NonNull String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPaymentOrderAmount(String paymentOrderAmount) {
        this.paymentOrderAmount = paymentOrderAmount;
    }

    public String getPaymentOrderAmount() {
        return paymentOrderAmount;
    }

    public void setUsOrderAmount(double usOrderAmount) {
        this.usOrderAmount = usOrderAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderSn);
        dest.writeString(payCode);
        dest.writeString(payUrl);
        dest.writeString(paymentOrderAmount);
        dest.writeDouble(usOrderAmount);
        dest.writeString(coupon);
        dest.writeString(shippingPrice);
        dest.writeInt(orderFlag);
        dest.writeInt(payState);
    }
}
