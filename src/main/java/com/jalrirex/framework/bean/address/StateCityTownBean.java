/*
 * Parcelable place entry for state, city or town lists, used as a KeyedItem. Its key falls back to
 * the first letter of n when none was set, and equality compares n case-insensitively. The parcel
 * holds id, n and key in that order.
 */
package com.jalrirex.framework.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.util.CollectionUtils;


public class StateCityTownBean implements Parcelable, KeyedItem {
    public String id;
    public String n;
    public String key;

    public StateCityTownBean() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void setKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        // For example, with key unset and n "Ohio" the key is "O"; when both are empty the result
        // is an empty string, not null.
        if (CollectionUtils.isNotEmpty(key)) {
            return key;
        } else if (CollectionUtils.isNotEmpty(this.n)) {
            return this.n.substring(0, 1);
        } else {
            return "";
        }
    }

    /**
     * Same rule as the country entry: names that match ignoring case are equal, otherwise only the
     * same instance is.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StateCityTownBean) {
            StateCityTownBean o = (StateCityTownBean) obj;
            if (n != null && n.equalsIgnoreCase(o.n)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public final String toString() {
        // key is left out of the text.
        return "StateCityTownBean{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.n);
        dest.writeString(this.key);
    }

    /**
     * Reads id, n and key in the order writeToParcel wrote them.
     */
    public StateCityTownBean(Parcel in) {
        this.id = in.readString();
        this.n = in.readString();
        this.key = in.readString();
    }

    public static final Parcelable.Creator<StateCityTownBean> CREATOR = new Parcelable.Creator<StateCityTownBean>() {
        @Override
        public StateCityTownBean createFromParcel(Parcel source) {
            return new StateCityTownBean(source);
        }

        @Override
        public StateCityTownBean[] newArray(int size) {
            return new StateCityTownBean[size];
        }
    };
}
