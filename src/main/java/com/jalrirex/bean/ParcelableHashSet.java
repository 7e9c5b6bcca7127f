package com.jalrirex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 可存入 Intent / 偏好设置的字符串集合（如已处理过的 branch deeplink）
 */
public class ParcelableHashSet extends HashSet<String> implements Parcelable {

    public ParcelableHashSet() {
    }

    protected ParcelableHashSet(Parcel in) {
        ArrayList<String> values = in.createStringArrayList();
        if (values != null) {
            addAll(values);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(new ArrayList<>(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableHashSet> CREATOR = new Creator<ParcelableHashSet>() {
        @Override
        public ParcelableHashSet createFromParcel(Parcel in) {
            return new ParcelableHashSet(in);
        }

        @Override
        public ParcelableHashSet[] newArray(int size) {
            return new ParcelableHashSet[size];
        }
    };
}
