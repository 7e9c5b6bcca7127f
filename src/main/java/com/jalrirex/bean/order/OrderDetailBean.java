/*
 * Models an order's detail: header fields for status, payment, shipping address and money totals,
 * the nested OrderGoods line item, and a separate VattaxBean tax record. Each of the three types
 * flattens itself into an Android Parcel with writeToParcel and rebuilds from it through a Parcel
 * constructor reached via its static CREATOR. Parcel data carries no field names, so every type
 * must read back in exactly the order it wrote, with matching read and write kinds. Most amounts
 * are kept as strings, apart from coupon and the integer status and tax fields.
 */
package com.jalrirex.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvato.bean.base.BaseBean;
import com.jalrirex.bean.cart.VATTax;
import com.jalrirex.bean.product.MultiAttrBean;

import java.util.List;

/**
 * Top-level order record; it overrides the Parcelable methods of the BaseBean contract and adds
 * the CREATOR that Android looks up by name to unmarshal it.
 */
public final class OrderDetailBean extends BaseBean {
    public String user_id;
    public String order_id;
    public String order_sn;
    public int order_status; // 订单分状态：4-部分发货
    public String shipping_name;
    public String pay_id;
    public String pay_name;
    public String add_to_cart;
    public String add_time;
    public String pay_time;
    public String address;
    public String address2;
    public String zipcode;
    public String consignee;
    public String country;
    public String province;
    public String city;
    public String used_point;
    public String point_money;
    public String tel;
    public String goods_amount;
    public String promotion_code;
    public String order_amount;
    public String insure_fee;
    public String formalities_fee;
    public String shipping_fee;
    public String yuan_goods_amount;
    public String order_currency;
    public String order_rate;
    public String Need_Traking_number;
    public String cod_discount;
    public String cod_orientation;
    public String multi_order_amount;
    public String user_wish_refund;
    public String total_fee;
    public String subtotal;
    public String shipping;
    public String insurance;
    public String total_cost;//此金额是用户实际需要支付的订单总额=商品总金额+快递费+保价费-优惠券总金额-zoucoin使用的抵扣金额
    public String z_point;
    public String grand_total;
    /**
     * coupon is the only double among the header fields and travels with writeDouble/readDouble,
     * so it must stay a double on both sides or every later value shifts.
     */
    public double coupon; // 使用折扣券总金额
    /**
     * vattax is a VATTax, not the VattaxBean nested below; it is parcelled as a whole object
     * together with its class name.
     */
    public VATTax vattax;
    public String total_payable;
    public String country_id;
    public String code;
    public String order_status_str;
    public int pay_status; // 订单付款状态==0：未付款、1：已付款、2：部分付款
    public String payUrl;
    public int show_refund; // 该字段用来标识出现刷新列表页数据、入口
    /**
     * Goods line record nested in the order class, parcelled on its own with its own CREATOR.
     */
    public static class OrderGoods extends BaseBean {
        public String goods_id;
        public String is_group_recommend;
        public String goods_name;
        public String goods_title;
        public String is_lang_show_cur;
        public String market_price;
        public String goods_number;
        /**
         * is_promote and is_presale are ints, unlike the other OrderGoods flags kept as strings,
         * and are parcelled with writeInt/readInt.
         */
        public int is_promote;
        public String promote_price;
        public String promote_start_date;
        public String promote_end_date;
        public String goods_grid;
        public String goods_grid_app;
        public String subtotal;
        public String order_rate;
        public String goods_price;
        public String url_title;
        public String goods_sn;
        public String order_currency;
        public String is_review;
        public String attr_size;
        public String attr_color;
        public int is_presale;
        public String review_mode;
        public String wp_image;
        /**
         * multi_attr holds MultiAttrBean entries and is parcelled as a typed list, so
         * MultiAttrBean must itself be Parcelable and expose a CREATOR.
         */
        public List<MultiAttrBean> multi_attr;
        public String cat_name;

        /**
         * Debug text listing every field, with the multi_attr list rendered through each element's
         * own toString.
         */
        @Override
        public String toString() {
            return "OrderGoods{" +
                    "goods_id='" + goods_id + '\'' +
                    ", is_group_recommend='" + is_group_recommend + '\'' +
                    ", goods_title='" + goods_title + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", is_lang_show_cur='" + is_lang_show_cur + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", goods_number='" + goods_number + '\'' +
                    ", is_promote=" + is_promote +
                    ", promote_price='" + promote_price + '\'' +
                    ", promote_start_date='" + promote_start_date + '\'' +
                    ", promote_end_date='" + promote_end_date + '\'' +
                    ", goods_grid='" + goods_grid + '\'' +
                    ", goods_grid_app='" + goods_grid_app + '\'' +
                    ", subtotal='" + subtotal + '\'' +
                    ", order_rate='" + order_rate + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", url_title='" + url_title + '\'' +
                    ", goods_sn='" + goods_sn + '\'' +
                    ", order_currency='" + order_currency + '\'' +
                    ", is_review='" + is_review + '\'' +
                    ", attr_size='" + attr_size + '\'' +
                    ", attr_color='" + attr_color + '\'' +
                    ", is_presale=" + is_presale +
                    ", review_mode='" + review_mode + '\'' +
                    ", wp_image='" + wp_image + '\'' +
                    ", multi_attr=" + multi_attr +
                    ", cat_name='" + cat_name + '\'' +
                    '}';
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed sequence that the Parcel constructor below repeats read for
         * read; goods_title precedes goods_name here, unlike the declaration order, and the
         * constructor follows the same swap. For example, moving goods_name ahead of goods_title
         * in just this method would make the receiver store the name in goods_title and the title
         * in goods_name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.is_group_recommend);
            dest.writeString(this.goods_title);
            dest.writeString(this.goods_name);
            dest.writeString(this.is_lang_show_cur);
            dest.writeString(this.market_price);
            dest.writeString(this.goods_number);
            dest.writeInt(this.is_promote);
            dest.writeString(this.promote_price);
            dest.writeString(this.promote_start_date);
            dest.writeString(this.promote_end_date);
            dest.writeString(this.goods_grid);
            dest.writeString(this.goods_grid_app);
            dest.writeString(this.subtotal);
            dest.writeString(this.order_rate);
            dest.writeString(this.goods_price);
            dest.writeString(this.url_title);
            dest.writeString(this.goods_sn);
            dest.writeString(this.order_currency);
            dest.writeString(this.is_review);
            dest.writeString(this.attr_size);
            dest.writeString(this.attr_color);
            dest.writeInt(this.is_presale);
            dest.writeString(this.review_mode);
            dest.writeString(this.wp_image);
            // A null list is written as a marker that createTypedArrayList turns back into null;
            // otherwise each element is written through its own writeToParcel.
            dest.writeTypedList(this.multi_attr);
            dest.writeString(this.cat_name);
        }

        /**
         * Leaves every field at its default: null strings and list, zero ints.
         */
        public OrderGoods() {
        }

        /**
         * Restores an item from a parcel produced by writeToParcel, reading each value with the
         * same kind (string, int, typed list) at the same position.
         */
        public OrderGoods(Parcel in) {
            this.goods_id = in.readString();
            this.is_group_recommend = in.readString();
            this.goods_title = in.readString();
            this.goods_name = in.readString();
            this.is_lang_show_cur = in.readString();
            this.market_price = in.readString();
            this.goods_number = in.readString();
            this.is_promote = in.readInt();
            this.promote_price = in.readString();
            this.promote_start_date = in.readString();
            this.promote_end_date = in.readString();
            this.goods_grid = in.readString();
            this.goods_grid_app = in.readString();
            this.subtotal = in.readString();
            this.order_rate = in.readString();
            this.goods_price = in.readString();
            this.url_title = in.readString();
            this.goods_sn = in.readString();
            this.order_currency = in.readString();
            this.is_review = in.readString();
            this.attr_size = in.readString();
            this.attr_color = in.readString();
            this.is_presale = in.readInt();
            this.review_mode = in.readString();
            this.wp_image = in.readString();
            // Rebuilds the list with MultiAttrBean.CREATOR; yields null when null was written.
            this.multi_attr = in.createTypedArrayList(MultiAttrBean.CREATOR);
            this.cat_name = in.readString();
        }

        /**
         * Android finds this field by the name CREATOR when unmarshalling OrderGoods, so it must
         * stay public, static and named exactly so.
         */
        public static final Parcelable.Creator<OrderGoods> CREATOR = new Parcelable.Creator<OrderGoods>() {
            @Override
            public OrderGoods createFromParcel(Parcel source) {
                return new OrderGoods(source);
            }

            @Override
            public OrderGoods[] newArray(int size) {
                return new OrderGoods[size];
            }
        };
    }


    /**
     * No file descriptors go into this parcel either, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Debug text covering the header fields; vattax is rendered through VATTax's own toString, or
     * as null.
     */
    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "user_id='" + user_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_status=" + order_status +
                ", shipping_name='" + shipping_name + '\'' +
                ", pay_id='" + pay_id + '\'' +
                ", pay_name='" + pay_name + '\'' +
                ", add_to_cart='" + add_to_cart + '\'' +
                ", add_time='" + add_time + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", address='" + address + '\'' +
                ", address2='" + address2 + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", consignee='" + consignee + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", used_point='" + used_point + '\'' +
                ", point_money='" + point_money + '\'' +
                ", tel='" + tel + '\'' +
                ", goods_amount='" + goods_amount + '\'' +
                ", promotion_code='" + promotion_code + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", insure_fee='" + insure_fee + '\'' +
                ", formalities_fee='" + formalities_fee + '\'' +
                ", shipping_fee='" + shipping_fee + '\'' +
                ", yuan_goods_amount='" + yuan_goods_amount + '\'' +
                ", order_currency='" + order_currency + '\'' +
                ", order_rate='" + order_rate + '\'' +
                ", Need_Traking_number='" + Need_Traking_number + '\'' +
                ", cod_discount='" + cod_discount + '\'' +
                ", cod_orientation='" + cod_orientation + '\'' +
                ", multi_order_amount='" + multi_order_amount + '\'' +
                ", user_wish_refund='" + user_wish_refund + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", shipping='" + shipping + '\'' +
                ", insurance='" + insurance + '\'' +
                ", total_cost='" + total_cost + '\'' +
                ", z_point='" + z_point + '\'' +
                ", grand_total='" + grand_total + '\'' +
                ", coupon=" + coupon +
                ", vattax=" + vattax +
                ", total_payable='" + total_payable + '\'' +
                ", country_id='" + country_id + '\'' +
                ", code='" + code + '\'' +
                ", order_status_str='" + order_status_str + '\'' +
                ", pay_status=" + pay_status +
                ", payUrl='" + payUrl + '\'' +
                ", show_refund=" + show_refund +
                '}';
    }


    /**
     * Writes the 50 header values in one fixed order mirrored by the Parcel constructor, using
     * writeInt for the status ints, writeDouble for coupon and writeParcelable for vattax. Adding
     * a field means adding it at the same position in both methods; inserting a writeString here
     * without a matching readString would shift every following read by one value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeInt(this.order_status);
        dest.writeString(this.shipping_name);
        dest.writeString(this.pay_id);
        dest.writeString(this.pay_name);
        dest.writeString(this.add_to_cart);
        dest.writeString(this.add_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.address);
        dest.writeString(this.address2);
        dest.writeString(this.zipcode);
        dest.writeString(this.consignee);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.used_point);
        dest.writeString(this.point_money);
        dest.writeString(this.tel);
        dest.writeString(this.goods_amount);
        dest.writeString(this.promotion_code);
        dest.writeString(this.order_amount);
        dest.writeString(this.insure_fee);
        dest.writeString(this.formalities_fee);
        dest.writeString(this.shipping_fee);
        dest.writeString(this.yuan_goods_amount);
        dest.writeString(this.order_currency);
        dest.writeString(this.order_rate);
        dest.writeString(this.Need_Traking_number);
        dest.writeString(this.cod_discount);
        dest.writeString(this.cod_orientation);
        dest.writeString(this.multi_order_amount);
        dest.writeString(this.user_wish_refund);
        dest.writeString(this.total_fee);
        dest.writeString(this.subtotal);
        dest.writeString(this.shipping);
        dest.writeString(this.insurance);
        dest.writeString(this.total_cost);
        dest.writeString(this.z_point);
        dest.writeString(this.grand_total);
        dest.writeDouble(this.coupon);
        // flags is passed on so VATTax's own writeToParcel sees the same write flags; a null
        // vattax is written as a null entry and reads back as null.
        dest.writeParcelable(this.vattax, flags);
        dest.writeString(this.total_payable);
        dest.writeString(this.country_id);
        dest.writeString(this.code);
        dest.writeString(this.order_status_str);
        dest.writeInt(this.pay_status);
        dest.writeString(this.payUrl);
        dest.writeInt(this.show_refund);
    }

    /**
     * Empty constructor; strings stay null, while ints and coupon stay 0 until filled in.
     */
    public OrderDetailBean() {
    }

    /**
     * Rebuilds the header from a parcel made by writeToParcel, in the same order and with the same
     * read kinds.
     */
    public OrderDetailBean(Parcel in) {
        this.user_id = in.readString();
        this.order_id = in.readString();
        this.order_sn = in.readString();
        this.order_status = in.readInt();
        this.shipping_name = in.readString();
        this.pay_id = in.readString();
        this.pay_name = in.readString();
        this.add_to_cart = in.readString();
        this.add_time = in.readString();
        this.pay_time = in.readString();
        this.address = in.readString();
        this.address2 = in.readString();
        this.zipcode = in.readString();
        this.consignee = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.used_point = in.readString();
        this.point_money = in.readString();
        this.tel = in.readString();
        this.goods_amount = in.readString();
        this.promotion_code = in.readString();
        this.order_amount = in.readString();
        this.insure_fee = in.readString();
        this.formalities_fee = in.readString();
        this.shipping_fee = in.readString();
        this.yuan_goods_amount = in.readString();
        this.order_currency = in.readString();
        this.order_rate = in.readString();
        this.Need_Traking_number = in.readString();
        this.cod_discount = in.readString();
        this.cod_orientation = in.readString();
        this.multi_order_amount = in.readString();
        this.user_wish_refund = in.readString();
        this.total_fee = in.readString();
        this.subtotal = in.readString();
        this.shipping = in.readString();
        this.insurance = in.readString();
        this.total_cost = in.readString();
        this.z_point = in.readString();
        this.grand_total = in.readString();
        this.coupon = in.readDouble();
        // VATTax's class loader is passed so readParcelable can resolve the written class name to
        // VATTax; with a null loader the lookup can fail for an app's own classes.
        this.vattax = in.readParcelable(VATTax.class.getClassLoader());
        this.total_payable = in.readString();
        this.country_id = in.readString();
        this.code = in.readString();
        this.order_status_str = in.readString();
        this.pay_status = in.readInt();
        this.payUrl = in.readString();
        this.show_refund = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR for Android to unmarshal OrderDetailBean;
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderDetailBean> CREATOR = new Parcelable.Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            return new OrderDetailBean(source);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    /**
     * Small tax record with an integer rate and price plus a tips string; implements Parcelable
     * directly rather than through BaseBean.
     */
    public static class VattaxBean implements Parcelable {

        public int tax_rate;
        public int tax_price;
        public String tips;

        @Override
        public String toString() {
            return "VattaxBean{" +
                    "tax_rate=" + tax_rate +
                    ", tax_price=" + tax_price +
                    ", tips='" + tips + '\'' +
                    '}';
        }

        public VattaxBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes tax_rate, tax_price, then tips; the Parcel constructor reads int, int, string in
         * that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tax_rate);
            dest.writeInt(this.tax_price);
            dest.writeString(this.tips);
        }

        public VattaxBean(Parcel in) {
            this.tax_rate = in.readInt();
            this.tax_price = in.readInt();
            this.tips = in.readString();
        }

        /**
         * Entry point Android uses to recreate VattaxBean from a parcel or to allocate arrays of
         * it.
         */
        public static final Parcelable.Creator<VattaxBean> CREATOR = new Parcelable.Creator<VattaxBean>() {
            @Override
            public VattaxBean createFromParcel(Parcel source) {
                return new VattaxBean(source);
            }

            @Override
            public VattaxBean[] newArray(int size) {
                return new VattaxBean[size];
            }
        };
    }
}
