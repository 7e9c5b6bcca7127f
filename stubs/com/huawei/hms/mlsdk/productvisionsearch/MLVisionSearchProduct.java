/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.productvisionsearch;

import android.os.Parcel;
import android.os.Parcelable;

/** One product found for an image: its id in the product set and how likely it matches */
public class MLVisionSearchProduct implements Parcelable {
    private final String productId;
    private final float possibility;
    private final String customContent;

    public MLVisionSearchProduct(String productId, float possibility) {
        this(productId, possibility, null);
    }

    /** customContent: the JSON kept with the product in the product set (the app reads its "catName") */
    public MLVisionSearchProduct(String productId, float possibility, String customContent) {
        this.productId = productId;
        this.possibility = possibility;
        this.customContent = customContent;
    }

    protected MLVisionSearchProduct(Parcel in) {
        productId = in.readString();
        possibility = in.readFloat();
        customContent = in.readString();
    }

    public String getProductId() {
        return productId;
    }

    public float getPossibility() {
        return possibility;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeFloat(possibility);
        dest.writeString(customContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MLVisionSearchProduct> CREATOR = new Creator<MLVisionSearchProduct>() {
        @Override
        public MLVisionSearchProduct createFromParcel(Parcel in) {
            return new MLVisionSearchProduct(in);
        }

        @Override
        public MLVisionSearchProduct[] newArray(int size) {
            return new MLVisionSearchProduct[size];
        }
    };
}
