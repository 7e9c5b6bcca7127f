/*
 * Holds the checkout data for a cart as public fields (address, goods lines, shipping options,
 * payment methods, points, Cod limits, coupons, VAT tax and footer texts) and moves it between
 * Android components through a Parcel. Each nested type writes its fields in one fixed order in
 * writeToParcel, reads them back in the same order in its Parcel constructor, and exposes a static
 * CREATOR that Parcel uses to rebuild it. The outer writeToParcel hands nested beans and lists to
 * writeParcelable and writeTypedList, so unparceling the outer bean calls each nested CREATOR in
 * turn. Payment is Serializable rather than Parcelable, so it travels through writeList and
 * readList instead.
 */
package com.jalrirex.framework.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvato.bean.base.BaseBean;
import com.jalrirex.bean.cart.VATTax;
import com.jalrirex.bean.coupon.CouponBean;
import com.jalrirex.bean.order.HackerGoodsBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.MultiAttrBean;
import com.jalrirex.bean.product.TagsBean;
import com.jalrirex.framework.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no setters: callers fill and read the public fields directly. The outer writeToParcel and
 * the Parcel constructor must list the same fields in the same order with matching types;
 * inserting, dropping or reordering a field on one side only shifts every later read and corrupts
 * the rest of the bean.
 */
public class CartCheckoutBean extends BaseBean {

    public double Need_Traking_number;
    public String payertoken;
    public String payerId;
    public     AddressListBean.AddressBean address_info;
    /**
     * Money-like values use mixed types: saving and activities_amount are strings, insure_fee,
     * goods_price and coupon_amount are doubles, and discount_amount is an int. Each is parceled
     * with the matching writeString, writeDouble or writeInt call, so changing a field's type
     * means changing both the write and the read.
     */
    public String saving;
    public double insure_fee;
    public double goods_price;
    public int discount_amount;
    public String coupon_code;
    public int default_shipping_id;
    public Point point;
    public Cod cod;
    public VATTax vatTax;
    public double  coupon_amount;

    public ArrayList<Goods> cart_goods;
    /**
     * Parceled as a typed list of Goods, so each element is written through Goods.writeToParcel
     * and rebuilt with Goods.CREATOR. A null list comes back as null.
     */
    public ArrayList<Goods> goods_list;
    public ArrayList<Shipping> shipping_list;

    /**
     * Holds Serializable Payment objects, which is why it goes through writeList and readList
     * rather than the typed-list calls used for the other lists.
     */
    public List<Payment> payment_list;
    public String activities_amount;
    public Footer footer;

    /**
     * Written last in the parcel, available list first and disabled list second, and both are
     * rebuilt with CouponBean.CREATOR.
     */
    public ArrayList<CouponBean> availableCouponList;
    public ArrayList<CouponBean> disableCouponList;

    @Override
    public String toString() {
        // Builds a one-line dump for logging. Nested beans and lists print through their own
        // toString, and null fields print as null. Some numeric fields are wrapped in quotes like
        // strings: a goods_price of 12.5 prints as goods_price='12.5'.
        return "CartCheckoutBean{" +
                "payertoken='" + payertoken + '\'' +
                ", payerId='" + payerId + '\'' +
                ", address_info=" + address_info +
                ", goods_list=" + goods_list +
                ", shipping_list=" + shipping_list +
                ", default_shipping_id=" + default_shipping_id +
                ", saving='" + saving + '\'' +
                ", insure_fee='" + insure_fee + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", discount_amount=" + discount_amount +
                ", coupon_amount=" + coupon_amount +
                ", coupon_code='" + coupon_code + '\'' +
                ", Need_Traking_number=" + Need_Traking_number +
                ", payment_list=" + payment_list +
                ", point=" + point +
                ", cod=" + cod +
                ", activities_amount='" + activities_amount + '\'' +
                ", footer=" + footer +
                ", vatTax=" + vatTax +
                ", availableCouponList=" + availableCouponList +
                ", disableCouponList=" + disableCouponList +
                '}';
    }

    /**
     * Leaves every field at its Java default (null, 0 or 0.0), so a bean built here has no lists
     * and no nested objects until a caller sets them.
     */
    public CartCheckoutBean() {
    }

    /**
     * Implements Parcelable directly instead of going through BaseBean. Its four string fields
     * travel as four writeString calls.
     */
    public static final class Footer implements Parcelable{
        public String topTip;
        public String midTip;
        public String learn_more_url;
        public String contact_us_url;

        public Footer() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields holds a file descriptor; the other
            // describeContents methods return 0 for the same reason.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These four writes must stay in the same order as the four reads in Footer(Parcel); a
            // null string is written as null and read back as null.
            dest.writeString(this.topTip);
            dest.writeString(this.midTip);
            dest.writeString(this.learn_more_url);
            dest.writeString(this.contact_us_url);
        }

        public Footer(Parcel in) {
            this.topTip = in.readString();
            this.midTip = in.readString();
            this.learn_more_url = in.readString();
            this.contact_us_url = in.readString();
        }

        /**
         * The outer constructor's readParcelable call finds this field by name to rebuild the
         * footer; newArray only allocates an array of the requested size with null slots.
         */
        public static final Creator<Footer> CREATOR = new Creator<Footer>() {
            @Override
            public Footer createFromParcel(Parcel source) {
                return new Footer(source);
            }

            @Override
            public Footer[] newArray(int size) {
                return new Footer[size];
            }
        };
    }

    /**
     * Is Serializable rather than Parcelable, so the outer bean parcels payment_list with
     * writeList, which stores each Payment as a serialized value.
     */
    public static final class Payment implements java.io.Serializable {

        public String pay_id;
        public String pay_code;
        public String pay_name;
        public String pay_shuoming;
        public String used_currencies;
        public String default_select;

        @Override
        public boolean equals(Object o) {
            // An identical reference short-circuits to true. The getClass comparison rejects null
            // and any object of another class. After that, each of the six fields is compared
            // null-safely: two nulls count as equal, and a null against a non-null value counts as
            // unequal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Payment payment = (Payment) o;

            if (pay_id != null ? !pay_id.equals(payment.pay_id) : payment.pay_id != null)
                return false;
            if (pay_code != null ? !pay_code.equals(payment.pay_code) : payment.pay_code != null)
                return false;
            if (pay_name != null ? !pay_name.equals(payment.pay_name) : payment.pay_name != null)
                return false;
            if (pay_shuoming != null ? !pay_shuoming.equals(payment.pay_shuoming) : payment.pay_shuoming != null)
                return false;
            if (used_currencies != null ? !used_currencies.equals(payment.used_currencies) : payment.used_currencies != null)
                return false;
            // The last field's comparison is returned directly instead of being followed by a
            // final return true.
            return default_select != null ? default_select.equals(payment.default_select) : payment.default_select == null;

        }

        @Override
        public int hashCode() {
            // Combines the same six fields that equals compares, so equal payments always get
            // equal hashes. Each null field contributes 0, and the running result is multiplied by
            // 31 before each field is added, with int overflow wrapping silently. Example: pay_id
            // "a" (hash 97) with every other field null gives 97 × 31^5 = 2777027647, which wraps
            // to -1517939649.
            int result = pay_id != null ? pay_id.hashCode() : 0;
            result = 31 * result + (pay_code != null ? pay_code.hashCode() : 0);
            result = 31 * result + (pay_name != null ? pay_name.hashCode() : 0);
            result = 31 * result + (pay_shuoming != null ? pay_shuoming.hashCode() : 0);
            result = 31 * result + (used_currencies != null ? used_currencies.hashCode() : 0);
            result = 31 * result + (default_select != null ? default_select.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Prints all six fields quoted; a null field prints as 'null'.
            return "Payment{" +
                    "pay_id='" + pay_id + '\'' +
                    ", pay_code='" + pay_code + '\'' +
                    ", pay_name='" + pay_name + '\'' +
                    ", pay_shuoming='" + pay_shuoming + '\'' +
                    ", used_currencies='" + used_currencies + '\'' +
                    ", default_select='" + default_select + '\'' +
                    '}';
        }
    }

    /**
     * Holds one double and two ints. It overrides the parcel methods declared on BaseBean and adds
     * its own CREATOR.
     */
    public static final class Point extends BaseBean {

        public double point_money_max;
        public int use_point_max;
        public int avail_point;

        @Override
        public String toString() {
            return "Point{" +
                    "point_money_max=" + point_money_max +
                    ", use_point_max=" + use_point_max +
                    ", avail_point=" + avail_point +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is double, int, int; Point(Parcel) must read readDouble, readInt, readInt in
            // that order, or the bytes are read as the wrong types.
            dest.writeDouble(this.point_money_max);
            dest.writeInt(this.use_point_max);
            dest.writeInt(this.avail_point);
        }

        public Point() {
        }

        public Point(Parcel in) {
            this.point_money_max = in.readDouble();
            this.use_point_max = in.readInt();
            this.avail_point = in.readInt();
        }

        /**
         * Used when the outer constructor calls readParcelable with Point's class loader to
         * rebuild the point field.
         */
        public static final Parcelable.Creator<Point> CREATOR = new Parcelable.Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel source) {
                return new Point(source);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };
    }


    /**
     * All three values are strings, so any numeric parsing happens in the caller, not here.
     */
    public static final class Cod extends BaseBean {

        public String min;
        public String max;
        public String fee;

        public Cod() {
        }

        @Override
        public String toString() {
            return "Cod{" +
                    "min='" + min + '\'' +
                    ", max='" + max + '\'' +
                    ", fee='" + fee + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as min, max, fee; Cod(Parcel) reads them back in exactly that order.
            dest.writeString(this.min);
            dest.writeString(this.max);
            dest.writeString(this.fee);
        }

        public Cod(Parcel in) {
            this.min = in.readString();
            this.max = in.readString();
            this.fee = in.readString();
        }

        public static final Parcelable.Creator<Cod> CREATOR = new Parcelable.Creator<Cod>() {
            @Override
            public Cod createFromParcel(Parcel source) {
                return new Cod(source);
            }

            @Override
            public Cod[] newArray(int size) {
                return new Cod[size];
            }
        };
    }

    /**
     * Mixes ints, strings and a double: the id and sort_order are ints, ship_price is a string and
     * total_ship_price is a double.
     */
    public static final class Shipping extends BaseBean {

        public int id;
        public String ship_name;
        public String ship_save;
        public String ship_desc;
        public int sort_order;
        public String ship_price;
        public String default_select;
        public String is_cod_ship;
        public double total_ship_price;

        public Shipping() {
        }

        @Override
        public String toString() {
            return "Shipping{" +
                    "id=" + id +
                    ", ship_name='" + ship_name + '\'' +
                    ", ship_save='" + ship_save + '\'' +
                    ", ship_desc='" + ship_desc + '\'' +
                    ", sort_order=" + sort_order +
                    ", ship_price='" + ship_price + '\'' +
                    ", default_select='" + default_select + '\'' +
                    ", is_cod_ship='" + is_cod_ship + '\'' +
                    ", total_ship_price=" + total_ship_price +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is int, three strings, int, three strings, double, and Shipping(Parcel)
            // repeats the same sequence with the matching read calls.
            dest.writeInt(this.id);
            dest.writeString(this.ship_name);
            dest.writeString(this.ship_save);
            dest.writeString(this.ship_desc);
            dest.writeInt(this.sort_order);
            dest.writeString(this.ship_price);
            dest.writeString(this.default_select);
            dest.writeString(this.is_cod_ship);
            dest.writeDouble(this.total_ship_price);
        }

        /**
         * A Shipping rebuilt here holds the same values as the one written, provided both sides
         * keep the same order.
         */
        public Shipping(Parcel in) {
            this.id = in.readInt();
            this.ship_name = in.readString();
            this.ship_save = in.readString();
            this.ship_desc = in.readString();
            this.sort_order = in.readInt();
            this.ship_price = in.readString();
            this.default_select = in.readString();
            this.is_cod_ship = in.readString();
            this.total_ship_price = in.readDouble();
        }

        /**
         * The outer constructor passes this to createTypedArrayList to rebuild shipping_list
         * element by element.
         */
        public static final Parcelable.Creator<Shipping> CREATOR = new Parcelable.Creator<Shipping>() {
            @Override
            public Shipping createFromParcel(Parcel source) {
                return new Shipping(source);
            }

            @Override
            public Shipping[] newArray(int size) {
                return new Shipping[size];
            }
        };
    }

    /**
     * Mostly string fields, plus the boolean is_presale, the ints coupon_amount, is_promote and
     * price_type, two typed lists and two nested parcelable beans.
     */
    public static final class Goods extends BaseBean {
        public String shop_price;
        public String shelf_down_type;
        public String rec_id;
        public String user_id;
        public String session_id;
        public String goods_id;
        public String goods_sn;
        public String attr_size;
        public String attr_color;
        public String goods_name;
        public String market_price;
        public String goods_price;
        public String goods_number;
        public String goods_attr;
        public String can_handsel;
        public String goods_attr_id;
        public String goods_off;
        public String lmt_num;
        public String addtime;
        public String attr_goods_sn;
        public String shipping_method;
        public String goods_type;
        public String last_modified;
        public String save_one_month;
        public String is_selected;
        public String wj_linkid;
        public String wj_linkid_source;
        public String goods_weight;
        public String is_free_shipping;
        public String promote_price;
        public String promote_start_date;
        public String promote_end_date;
        public String is_24h_ship;
        public String cat_id;
        public String goods_title;
        public String is_on_sale;
        public String is_delete;
        public String g_goods_number;
        public boolean is_presale;
        public String cat_name;

        /**
         * An int here, whereas the outer bean's coupon_amount is a double; each is parceled with
         * its own matching call.
         */
        public int coupon_amount;

        public String subtotal_yuan;
        public String subtotal;
        public String goods_img;
        public String url_title;
        public int is_promote;
        public String is_mobile_price;
        public String is_cod;
        public List<MultiAttrBean> multi_attr;
        public List<TagsBean> tagsBeanList;
        public GoodCatInfoBean cat_level_column;
        public HackerGoodsBean hacker_point;
        public int price_type;

        public Goods() {
        }

        @Override
        public String toString() {
            return "Goods{" +
                    "shop_price='" + shop_price + '\'' +
                    ", shelf_down_type='" + shelf_down_type + '\'' +
                    ", rec_id='" + rec_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", session_id='" + session_id + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_sn='" + goods_sn + '\'' +
                    ", attr_size='" + attr_size + '\'' +
                    ", attr_color='" + attr_color + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_number='" + goods_number + '\'' +
                    ", goods_attr='" + goods_attr + '\'' +
                    ", can_handsel='" + can_handsel + '\'' +
                    ", goods_attr_id='" + goods_attr_id + '\'' +
                    ", goods_off='" + goods_off + '\'' +
                    ", lmt_num='" + lmt_num + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", attr_goods_sn='" + attr_goods_sn + '\'' +
                    ", shipping_method='" + shipping_method + '\'' +
                    ", goods_type='" + goods_type + '\'' +
                    ", last_modified='" + last_modified + '\'' +
                    ", save_one_month='" + save_one_month + '\'' +
                    ", is_selected='" + is_selected + '\'' +
                    ", wj_linkid='" + wj_linkid + '\'' +
                    ", wj_linkid_source='" + wj_linkid_source + '\'' +
                    ", goods_weight='" + goods_weight + '\'' +
                    ", is_free_shipping='" + is_free_shipping + '\'' +
                    ", promote_price='" + promote_price + '\'' +
                    ", promote_start_date='" + promote_start_date + '\'' +
                    ", promote_end_date='" + promote_end_date + '\'' +
                    ", is_24h_ship='" + is_24h_ship + '\'' +
                    ", cat_id='" + cat_id + '\'' +
                    ", goods_title='" + goods_title + '\'' +
                    ", is_on_sale='" + is_on_sale + '\'' +
                    ", is_delete='" + is_delete + '\'' +
                    ", g_goods_number='" + g_goods_number + '\'' +
                    ", is_presale=" + is_presale +
                    ", cat_name='" + cat_name + '\'' +
                    ", coupon_amount=" + coupon_amount +
                    ", subtotal_yuan='" + subtotal_yuan + '\'' +
                    ", subtotal='" + subtotal + '\'' +
                    ", goods_img='" + goods_img + '\'' +
                    ", url_title='" + url_title + '\'' +
                    ", is_promote=" + is_promote +
                    ", is_mobile_price='" + is_mobile_price + '\'' +
                    ", is_cod='" + is_cod + '\'' +
                    ", multi_attr=" + multi_attr +
                    ", tagsBeanList=" + tagsBeanList +
                    '}';
        }
        /**
         * Each getter returns the field reference itself, so a list returned by getTagsBeanList or
         * getMultiAttr is the bean's own list, and changes made through it show up in the bean.
         */
        public String getGoodsId() {
            return goods_id;
        }

        public String getShopPrice() {
            return shop_price;
        }

        public List<TagsBean> getTagsBeanList() {
            return tagsBeanList;
        }

        public String getGoodsName() {
            return goods_name;
        }

        public String getAttrSize() {
            return attr_size;
        }

        public String getAttrColor() {
            return attr_color;
        }

        public List<MultiAttrBean> getMultiAttr() {
            return multi_attr;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public String getCatName() {
            return cat_name;
        }

        public String getMarketPrice() {
            return market_price;
        }

        public String getGoodsNumber() {
            return goods_number;
        }


        public String getGoodsImg() {
            return goods_img;
        }

        public int getPriceType() {
            return price_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every write below has a read at the same position in Goods(Parcel); adding a field
            // means adding it to both sides at the same position.
            dest.writeString(this.shop_price);
            dest.writeString(this.shelf_down_type);
            dest.writeString(this.rec_id);
            dest.writeString(this.user_id);
            dest.writeString(this.session_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_sn);
            dest.writeString(this.attr_size);
            dest.writeString(this.attr_color);
            dest.writeString(this.goods_name);
            dest.writeString(this.market_price);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_number);
            dest.writeString(this.goods_attr);
            dest.writeString(this.can_handsel);
            dest.writeString(this.goods_attr_id);
            dest.writeString(this.goods_off);
            dest.writeString(this.lmt_num);
            dest.writeString(this.addtime);
            dest.writeString(this.attr_goods_sn);
            dest.writeString(this.shipping_method);
            dest.writeString(this.goods_type);
            dest.writeString(this.last_modified);
            dest.writeString(this.save_one_month);
            dest.writeString(this.is_selected);
            dest.writeString(this.wj_linkid);
            dest.writeString(this.wj_linkid_source);
            dest.writeString(this.goods_weight);
            dest.writeString(this.is_free_shipping);
            dest.writeString(this.promote_price);
            dest.writeString(this.promote_start_date);
            dest.writeString(this.promote_end_date);
            dest.writeString(this.is_24h_ship);
            dest.writeString(this.cat_id);
            dest.writeString(this.goods_title);
            dest.writeString(this.is_on_sale);
            dest.writeString(this.is_delete);
            dest.writeString(this.g_goods_number);
            // The boolean is stored as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.is_presale ? (byte) 1 : (byte) 0);
            dest.writeString(this.cat_name);
            dest.writeInt(this.coupon_amount);
            dest.writeString(this.subtotal_yuan);
            dest.writeString(this.subtotal);
            dest.writeString(this.goods_img);
            dest.writeString(this.url_title);
            dest.writeInt(this.is_promote);
            dest.writeString(this.is_mobile_price);
            dest.writeString(this.is_cod);
            // writeTypedList stores the size and then each element's own parcel data; a null list
            // is stored as a marker that createTypedArrayList turns back into null.
            dest.writeTypedList(this.multi_attr);
            dest.writeTypedList(this.tagsBeanList);
            // writeParcelable stores the object's class name before its contents, so the reader
            // can pick the right CREATOR; a null field is stored as null and read back as null.
            dest.writeParcelable(this.cat_level_column, flags);
            dest.writeParcelable(this.hacker_point, flags);
            dest.writeInt(this.price_type);
        }

        /**
         * Mirrors writeToParcel field by field; a mismatch in order or type on either side shifts
         * every later read.
         */
        public Goods(Parcel in) {
            this.shop_price = in.readString();
            this.shelf_down_type = in.readString();
            this.rec_id = in.readString();
            this.user_id = in.readString();
            this.session_id = in.readString();
            this.goods_id = in.readString();
            this.goods_sn = in.readString();
            this.attr_size = in.readString();
            this.attr_color = in.readString();
            this.goods_name = in.readString();
            this.market_price = in.readString();
            this.goods_price = in.readString();
            this.goods_number = in.readString();
            this.goods_attr = in.readString();
            this.can_handsel = in.readString();
            this.goods_attr_id = in.readString();
            this.goods_off = in.readString();
            this.lmt_num = in.readString();
            this.addtime = in.readString();
            this.attr_goods_sn = in.readString();
            this.shipping_method = in.readString();
            this.goods_type = in.readString();
            this.last_modified = in.readString();
            this.save_one_month = in.readString();
            this.is_selected = in.readString();
            this.wj_linkid = in.readString();
            this.wj_linkid_source = in.readString();
            this.goods_weight = in.readString();
            this.is_free_shipping = in.readString();
            this.promote_price = in.readString();
            this.promote_start_date = in.readString();
            this.promote_end_date = in.readString();
            this.is_24h_ship = in.readString();
            this.cat_id = in.readString();
            this.goods_title = in.readString();
            this.is_on_sale = in.readString();
            this.is_delete = in.readString();
            this.g_goods_number = in.readString();
            // Any non-zero byte reads back as true, so the 1 written for true restores true.
            this.is_presale = in.readByte() != 0;
            this.cat_name = in.readString();
            this.coupon_amount = in.readInt();
            this.subtotal_yuan = in.readString();
            this.subtotal = in.readString();
            this.goods_img = in.readString();
            this.url_title = in.readString();
            this.is_promote = in.readInt();
            this.is_mobile_price = in.readString();
            this.is_cod = in.readString();
            // Builds a new ArrayList from the typed data, or returns null when a null list was
            // written.
            this.multi_attr = in.createTypedArrayList(MultiAttrBean.CREATOR);
            this.tagsBeanList = in.createTypedArrayList(TagsBean.CREATOR);
            // The class loader of the expected type lets Parcel load the class named in the stream
            // and find its CREATOR.
            this.cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
            this.hacker_point = in.readParcelable(HackerGoodsBean.class.getClassLoader());
            this.price_type = in.readInt();
        }

        /**
         * The outer constructor uses this to rebuild goods_list through createTypedArrayList.
         */
        public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer write order: strings, address, the goods and shipping lists, scalars, payments,
        // nested beans, then the two coupon lists. The Parcel constructor below must follow it
        // exactly.
        dest.writeString(this.payertoken);
        dest.writeString(this.payerId);
        dest.writeParcelable(this.address_info, flags);
        dest.writeTypedList(this.goods_list);
        dest.writeTypedList(this.shipping_list);
        dest.writeInt(this.default_shipping_id);
        dest.writeString(this.saving);
        dest.writeDouble(this.insure_fee);
        dest.writeDouble(this.goods_price);
        dest.writeInt(this.discount_amount);
        dest.writeDouble(this.coupon_amount);
        dest.writeString(this.coupon_code);
        dest.writeDouble(this.Need_Traking_number);
        // writeList stores the size and then each Payment as a serialized value; a null list is
        // stored as a size of -1.
        dest.writeList(this.payment_list);
        dest.writeParcelable(this.point, flags);
        dest.writeParcelable(this.cod, flags);
        dest.writeString(this.activities_amount);
        dest.writeParcelable(this.footer, flags);
        dest.writeParcelable(this.vatTax, flags);
        dest.writeTypedList(this.availableCouponList);
        dest.writeTypedList(this.disableCouponList);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; nested beans and typed lists
     * are rebuilt through their CREATORs.
     */
    public CartCheckoutBean(Parcel in) {
        this.payertoken = in.readString();
        this.payerId = in.readString();
        this.address_info = in.readParcelable(AddressListBean.AddressBean.class.getClassLoader());
        this.goods_list = in.createTypedArrayList(Goods.CREATOR);
        this.shipping_list = in.createTypedArrayList(Shipping.CREATOR);
        this.default_shipping_id = in.readInt();
        this.saving = in.readString();
        this.insure_fee = in.readDouble();
        this.goods_price = in.readDouble();
        this.discount_amount = in.readInt();
        this.coupon_amount = in.readDouble();
        this.coupon_code = in.readString();
        this.Need_Traking_number = in.readDouble();
        // readList adds into an existing list, so the list must be created first. With a stored
        // size of -1 nothing is added, so a payment_list that was null when written comes back as
        // an empty list, not null.
        this.payment_list = new ArrayList<Payment>();
        in.readList(this.payment_list, Payment.class.getClassLoader());
        this.point = in.readParcelable(Point.class.getClassLoader());
        this.cod = in.readParcelable(Cod.class.getClassLoader());
        this.activities_amount = in.readString();
        this.footer = in.readParcelable(Footer.class.getClassLoader());
        this.vatTax = in.readParcelable(VATTax.class.getClassLoader());
        // Both coupon lists use CouponBean.CREATOR and are read in the order written: available
        // first, disabled second.
        this.availableCouponList = in.createTypedArrayList(CouponBean.CREATOR);
        this.disableCouponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * Parcel looks up this static field to rebuild a CartCheckoutBean, either through
     * readParcelable or through an Intent extra.
     */
    public static final Creator<CartCheckoutBean> CREATOR = new Creator<CartCheckoutBean>() {
        @Override
        public CartCheckoutBean createFromParcel(Parcel source) {
            return new CartCheckoutBean(source);
        }

        @Override
        public CartCheckoutBean[] newArray(int size) {
            return new CartCheckoutBean[size];
        }
    };
}
