/*
 * Immutable pair of key and value strings that can pass between Android components through a
 * Parcel.
 */
package com.im.sdk.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryBean implements Parcelable {
    public final String key;
    public final String value;

    public EntryBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key is written before value, and the Parcel constructor reads them in that same order;
        // if one side changed order, the two strings would come back swapped.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public EntryBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Lets Android rebuild single EntryBean instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<EntryBean> CREATOR = new Parcelable.Creator<EntryBean>() {
        @Override
        public EntryBean createFromParcel(Parcel source) {
            return new EntryBean(source);
        }

        @Override
        public EntryBean[] newArray(int size) {
            return new EntryBean[size];
        }
    };
}
