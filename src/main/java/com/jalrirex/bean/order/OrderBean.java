/*
 * Holds an order summary with its list of purchased goods; the order and each item are Parcelable
 * so they can go into an Intent or Bundle. Only the status text, total fee and goods list have
 * getters, plus each item's title and quantity. writeToParcel and the Parcel constructor must list
 * the same fields in the same order with the same types. The goods list is written through each
 * Goods' own writeToParcel and rebuilt through Goods.CREATOR.
 */
package com.jalrirex.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBean implements Parcelable {

    private String order_id;
    private String order_sn;
    private String order_time;
    /**
     * Numeric status code, kept alongside order_status_str, which holds the text returned by
     * getOrderStatusStr.
     */
    private int order_status;
    private String order_status_str;
    private String order_currency;
    /**
     * total_fee is a string, while real_total_fee and ship_price are doubles, and getTotalFee
     * returns the string as stored.
     */
    private String total_fee;
    private String pay_id;
    private String pay_url;
    private String pay_status;
    private double real_total_fee;
    private double ship_price;
    private String coupon;
    private String add_to_cart;
    private List<Goods> goods;

    /**
     * Written and read last in the parcel, after the goods list.
     */
    private int show_refund;

    @Override
    public String toString() {
        return "OrderBean{" +
                "order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_time='" + order_time + '\'' +
                ", order_status=" + order_status +
                ", order_status_str='" + order_status_str + '\'' +
                ", order_currency='" + order_currency + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", pay_id='" + pay_id + '\'' +
                ", pay_url='" + pay_url + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", real_total_fee=" + real_total_fee +
                ", ship_price=" + ship_price +
                ", coupon='" + coupon + '\'' +
                ", add_to_cart='" + add_to_cart + '\'' +
                ", goods=" + goods +
                '}';
    }

    public String getOrderStatusStr() {
        return order_status_str;
    }

    public String getTotalFee() {
        return total_fee;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * One line item of an order. Its eleven fields are written and read in a fixed order, with
     * goods_number as the only int.
     */
    public static class Goods implements Parcelable {
        private String order_id;
        private String goods_id;
        private String goods_title;
        private String url_title;
        private String goods_thumb;
        private String wp_image;
        private int goods_number;
        private String goods_sn;
        private String goods_name;
        private String cat_name;
        private String shop_price;

        public String getGoodsTitle() {
            return goods_title;
        }

        public int getGoodsNumber() {
            return goods_number;
        }

        @Override
        public String toString() {
            return "Goods{" +
                    "order_id='" + order_id + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_title='" + goods_title + '\'' +
                    ", url_title='" + url_title + '\'' +
                    ", goods_thumb='" + goods_thumb + '\'' +
                    ", wp_image='" + wp_image + '\'' +
                    ", goods_number=" + goods_number +
                    ", goods_sn='" + goods_sn + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", shop_price='" + shop_price + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.order_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_title);
            dest.writeString(this.url_title);
            dest.writeString(this.goods_thumb);
            dest.writeString(this.wp_image);
            dest.writeInt(this.goods_number);
            dest.writeString(this.goods_sn);
            dest.writeString(this.goods_name);
            dest.writeString(this.cat_name);
            dest.writeString(this.shop_price);
        }

        public Goods() {
        }

        /**
         * Must mirror writeToParcel field for field. Reading an int where a string was written
         * would shift every later field.
         */
        public Goods(Parcel in) {
            this.order_id = in.readString();
            this.goods_id = in.readString();
            this.goods_title = in.readString();
            this.url_title = in.readString();
            this.goods_thumb = in.readString();
            this.wp_image = in.readString();
            this.goods_number = in.readInt();
            this.goods_sn = in.readString();
            this.goods_name = in.readString();
            this.cat_name = in.readString();
            this.shop_price = in.readString();
        }

        /**
         * Used by createTypedArrayList in OrderBean to rebuild each item of the goods list.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel source) {
                return new Goods(source);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }

    public OrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeString(this.order_time);
        dest.writeInt(this.order_status);
        dest.writeString(this.order_status_str);
        dest.writeString(this.order_currency);
        dest.writeString(this.total_fee);
        dest.writeString(this.pay_id);
        dest.writeString(this.pay_url);
        dest.writeString(this.pay_status);
        // The two money values go through writeDouble and readDouble, so they keep their double
        // type across the parcel.
        dest.writeDouble(this.real_total_fee);
        dest.writeDouble(this.ship_price);
        dest.writeString(this.coupon);
        dest.writeString(this.add_to_cart);
        // writeTypedList writes the list size, then each Goods through its own writeToParcel. A
        // null list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.goods);
        dest.writeInt(this.show_refund);
    }

    public OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.order_sn = in.readString();
        this.order_time = in.readString();
        this.order_status = in.readInt();
        this.order_status_str = in.readString();
        this.order_currency = in.readString();
        this.total_fee = in.readString();
        this.pay_id = in.readString();
        this.pay_url = in.readString();
        this.pay_status = in.readString();
        this.real_total_fee = in.readDouble();
        this.ship_price = in.readDouble();
        this.coupon = in.readString();
        this.add_to_cart = in.readString();
        // Rebuilds the goods as an ArrayList through Goods.CREATOR. It must stay between
        // add_to_cart and show_refund to match the write order.
        this.goods = in.createTypedArrayList(Goods.CREATOR);
        this.show_refund = in.readInt();
    }

    /**
     * Lets the platform rebuild an OrderBean from a Parcel and allocate arrays of them, as
     * Parcelable requires.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
