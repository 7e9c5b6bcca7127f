/*
 * Carries four public strings for a SKU activity entry and parcels them. The parcel order is img,
 * text, url, pop, which differs from the declaration order. writeToParcel and the Parcel
 * constructor must keep that same order, or the text and img values would trade places.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuActivityData implements Parcelable {
    public String text;
    public String img;
    public String url;
    public String pop;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.pop);
    }

    public SkuActivityData() {
    }

    public SkuActivityData(Parcel in) {
        this.img = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.pop = in.readString();
    }

    public static final Parcelable.Creator<SkuActivityData> CREATOR = new Parcelable.Creator<SkuActivityData>() {
        @Override
        public SkuActivityData createFromParcel(Parcel source) {
            return new SkuActivityData(source);
        }

        @Override
        public SkuActivityData[] newArray(int size) {
            return new SkuActivityData[size];
        }
    };
}
