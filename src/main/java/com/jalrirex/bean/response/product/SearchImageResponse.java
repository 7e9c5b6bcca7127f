/*
 * Carries an image search reply, made up of a status, a message and a list of ProductSearchData
 * items. It is Parcelable so it can pass between Android components.
 */
package com.jalrirex.bean.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchImageResponse implements Parcelable {
    public String status;
    public String msg;
    public ArrayList<UploadProductSearchImageResponse.ProductSearchData> result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, msg, then result. SearchImageResponse(Parcel) reads in this same
        // order and rebuilds result with ProductSearchData.CREATOR, so both sides must change
        // together.
        dest.writeString(this.status);
        dest.writeString(this.msg);
        dest.writeTypedList(this.result);
    }

    public SearchImageResponse() {
    }

    public SearchImageResponse(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
        this.result = in.createTypedArrayList(UploadProductSearchImageResponse.ProductSearchData.CREATOR);
    }

    public static final Creator<SearchImageResponse> CREATOR = new Creator<SearchImageResponse>() {
        @Override
        public SearchImageResponse createFromParcel(Parcel source) {
            return new SearchImageResponse(source);
        }

        @Override
        public SearchImageResponse[] newArray(int size) {
            return new SearchImageResponse[size];
        }
    };
}
