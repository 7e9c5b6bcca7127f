package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品尺码表图片
 */
public class GoodsChartBean implements Parcelable {
    public String chart_url;
    public String chart_title;

    public GoodsChartBean() {
    }

    public String getChartUrl() {
        return chart_url;
    }

    public void setChartUrl(String chart_url) {
        this.chart_url = chart_url;
    }

    public String getChartTitle() {
        return chart_title;
    }

    public void setChartTitle(String chart_title) {
        this.chart_title = chart_title;
    }

    protected GoodsChartBean(Parcel in) {
        chart_url = in.readString();
        chart_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chart_url);
        dest.writeString(chart_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsChartBean> CREATOR = new Creator<GoodsChartBean>() {
        @Override
        public GoodsChartBean createFromParcel(Parcel in) {
            return new GoodsChartBean(in);
        }

        @Override
        public GoodsChartBean[] newArray(int size) {
            return new GoodsChartBean[size];
        }
    };
}
