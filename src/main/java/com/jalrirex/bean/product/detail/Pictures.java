/*
 * Describes one entry of a product's media gallery: image URLs, an optional video URL and an
 * optional chart. The int type field is tested only through isTypeZero, isTypeOne and isTypeTwo.
 * The class also implements MultiItemEntity for the BaseRecyclerViewAdapter library, but
 * getItemType always returns 0 whatever type holds. Parceling writes and reads the seven fields in
 * one fixed order.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class Pictures implements Parcelable, MultiItemEntity {

    private String img_url;
    private String img_original;
    private String thumb_url;
    private String wp_image;
    private int type;
    private String video_url;
    private GoodsChartBean goodsChartArr;

    public Pictures() {
    }

    /**
     * Fills both img_original and wp_image with the same URL and leaves the other fields null.
     * type stays 0, so isTypeZero is true for such an entry.
     */
    public Pictures(String img_original) {
        this.img_original = img_original;
        this.wp_image = img_original;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The chart may come back null if
     * none was written.
     */
    public Pictures(Parcel in) {
        this.img_url = in.readString();
        this.img_original = in.readString();
        this.thumb_url = in.readString();
        this.wp_image = in.readString();
        this.type = in.readInt();
        this.video_url = in.readString();
        this.goodsChartArr = in.readParcelable(GoodsChartBean.class.getClassLoader());
    }

    public static final Creator<Pictures> CREATOR = new Creator<Pictures>() {
        @Override
        public Pictures createFromParcel(Parcel in) {
            return new Pictures(in);
        }

        @Override
        public Pictures[] newArray(int size) {
            return new Pictures[size];
        }
    };

    public void setVideoUrl(String video_url) {
        this.video_url = video_url;
    }

    public GoodsChartBean getGoodsChartArr() {
        return goodsChartArr;
    }

    public String getImgOriginal() {
        return img_original;
    }

    public String getVideoUrlValue() {
        return this.video_url;
    }

    public String getWpImage() {
        return wp_image;
    }

    /**
     * Each isTypeX check compares type with a single value. A type outside 0 to 2 makes all three
     * return false.
     */
    public boolean isTypeTwo() {
        return type == 2;
    }

    public boolean isTypeZero() {
        return type == 0;
    }

    /**
     * Returns 0 no matter what type holds, so an adapter using this value treats every picture as
     * the same item kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public boolean isTypeOne() {
        return type == 1;
    }

    public void setGoodsChartArr(GoodsChartBean goodsChartArr) {
        this.goodsChartArr = goodsChartArr;
    }

    public void setImgOriginal(String img_original) {
        this.img_original = img_original;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, including the chart through its own toString, which helps when
        // logging gallery entries.
        return "Pictures{" +
                "img_url='" + img_url + '\'' +
                ", img_original='" + img_original + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", wp_image='" + wp_image + '\'' +
                ", type=" + type +
                ", video_url='" + video_url + '\'' +
                ", goodsChartArr=" + goodsChartArr +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img_url);
        dest.writeString(this.img_original);
        dest.writeString(this.thumb_url);
        dest.writeString(this.wp_image);
        dest.writeInt(this.type);
        dest.writeString(this.video_url);
        dest.writeParcelable(this.goodsChartArr, flags);
    }

    /**
     * Returns img_original. setImgOriginal therefore changes this result, while wp_image keeps
     * whatever value it had before.
     */
    public String getImageUrl() {
        return getImgOriginal();
    }
}
