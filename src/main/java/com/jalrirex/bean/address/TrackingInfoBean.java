package com.jalrirex.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个包裹的物流信息：承运商、运单号、包裹中的商品和物流轨迹
 */
public class TrackingInfoBean implements Parcelable {
    public String shipping_company;
    public String shipping_name;
    public String shipping_no;
    public String tracking_url;
    public List<Goods> goods;
    public List<TrackingMessage> tracking_message;

    public TrackingInfoBean() {
    }

    protected TrackingInfoBean(Parcel in) {
        shipping_company = in.readString();
        shipping_name = in.readString();
        shipping_no = in.readString();
        tracking_url = in.readString();
        goods = in.createTypedArrayList(Goods.CREATOR);
        tracking_message = in.createTypedArrayList(TrackingMessage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shipping_company);
        dest.writeString(shipping_name);
        dest.writeString(shipping_no);
        dest.writeString(tracking_url);
        dest.writeTypedList(goods);
        dest.writeTypedList(tracking_message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackingInfoBean> CREATOR = new Creator<TrackingInfoBean>() {
        @Override
        public TrackingInfoBean createFromParcel(Parcel in) {
            return new TrackingInfoBean(in);
        }

        @Override
        public TrackingInfoBean[] newArray(int size) {
            return new TrackingInfoBean[size];
        }
    };

    /**
     * 包裹中的商品
     */
    public static class Goods implements Parcelable {
        public String goods_title;
        public String wp_image;
        public String goods_num;

        public Goods() {
        }

        protected Goods(Parcel in) {
            goods_title = in.readString();
            wp_image = in.readString();
            goods_num = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_title);
            dest.writeString(wp_image);
            dest.writeString(goods_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }

    /**
     * 一条物流轨迹：状态及时间
     */
    public static class TrackingMessage implements Parcelable {
        public String status;
        public String ondate;

        public TrackingMessage() {
        }

        protected TrackingMessage(Parcel in) {
            status = in.readString();
            ondate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(ondate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TrackingMessage> CREATOR = new Creator<TrackingMessage>() {
            @Override
            public TrackingMessage createFromParcel(Parcel in) {
                return new TrackingMessage(in);
            }

            @Override
            public TrackingMessage[] newArray(int size) {
                return new TrackingMessage[size];
            }
        };
    }
}
