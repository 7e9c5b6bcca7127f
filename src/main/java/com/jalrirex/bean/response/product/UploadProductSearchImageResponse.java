package com.jalrirex.bean.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 以图搜图（上传图片）返回的结果：相似商品列表
 */
public class UploadProductSearchImageResponse {
    public String status;
    public String msg;
    public ArrayList<ProductSearchData> result;

    /**
     * 一个相似商品：按 goods_sn 再去取商品详情
     */
    public static class ProductSearchData implements Parcelable {
        private String goods_id;
        private String goods_sn;
        private String goods_img;
        private double score;

        public ProductSearchData() {
        }

        /** 华为以图搜图识别出的商品：商品集中的 id 即 goods_sn */
        public ProductSearchData(String goodsSn) {
            this.goods_sn = goodsSn;
        }

        public String getGoodsId() {
            return goods_id;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public String getGoodsImg() {
            return goods_img;
        }

        public double getScore() {
            return score;
        }

        protected ProductSearchData(Parcel in) {
            goods_id = in.readString();
            goods_sn = in.readString();
            goods_img = in.readString();
            score = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_id);
            dest.writeString(goods_sn);
            dest.writeString(goods_img);
            dest.writeDouble(score);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductSearchData> CREATOR = new Creator<ProductSearchData>() {
            @Override
            public ProductSearchData createFromParcel(Parcel in) {
                return new ProductSearchData(in);
            }

            @Override
            public ProductSearchData[] newArray(int size) {
                return new ProductSearchData[size];
            }
        };
    }
}
