/*
 * Carries a list of GoodUnavailableBean items plus the isOutOfStock and tips strings, and moves
 * them between Android components as a Parcel. The Parcel constructor reads the values back in
 * exactly the order writeToParcel writes them: the typed list, then isOutOfStock, then tips.
 */
package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderGoodUnavailableBean implements Parcelable {
    public ArrayList<GoodUnavailableBean> unavailableGoodsArr;
    public String isOutOfStock;
    public String tips;

    public OrderGoodUnavailableBean() {

    }

    public OrderGoodUnavailableBean(Parcel in) {
        // Each element is rebuilt through GoodUnavailableBean.CREATOR, and a list written as null
        // by writeTypedList comes back as null rather than empty.
        unavailableGoodsArr = in.createTypedArrayList(GoodUnavailableBean.CREATOR);
        isOutOfStock = in.readString();
        tips = in.readString();
    }

    public static final Creator<OrderGoodUnavailableBean> CREATOR = new Creator<OrderGoodUnavailableBean>() {
        @Override
        public OrderGoodUnavailableBean createFromParcel(Parcel in) {
            return new OrderGoodUnavailableBean(in);
        }

        @Override
        public OrderGoodUnavailableBean[] newArray(int size) {
            return new OrderGoodUnavailableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.unavailableGoodsArr);
        dest.writeString(this.isOutOfStock);
        dest.writeString(this.tips);
    }
}
