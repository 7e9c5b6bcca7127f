/*
 * Holds an order-detail response and carries it between Android components through Parcel.
 * OrderDetailBean wraps a return code and a ReturnInfoBean. ReturnInfoBean holds a main
 * OrderInfoBean plus lists of child orders, refund orders and refund reasons; each child order is
 * an OrderWareHouse header with GoodsListBean lines. Every nested type pairs writeToParcel with a
 * Parcel constructor that reads the same fields in the same order and with the same types, and
 * each exposes a CREATOR so its parent can rebuild it with readParcelable or createTypedArrayList.
 * OrderInfoBean also records the monotonic clock at creation to turn a payment window given in
 * seconds into a live countdown.
 */
package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.jalrirex.bean.order.HackerGoodsBean;
import com.jalrirex.bean.order.HackerOrderBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.bean.cart.CartGoods;
import com.jalrirex.framework.module.order.adapter.OrderDetailEntity;

import java.util.List;

/**
 * Only returnCode and returnInfo travel through a parcel. goodLists and entities are left out of
 * both writeToParcel and the Parcel constructor, so an instance rebuilt from a parcel has both
 * lists null until code fills them again.
 */
public class OrderDetailBean implements Parcelable {
    /**
     * These four values are public static and not final, so any code can reassign them and every
     * later reader sees the change. COD_Air_Cargo_Insurance and ADD_TO_CART hold the same text.
     */
    public static String COD_Discount = "2";
    public static String ADD_TO_CART = "1";
    public static String COD_Air_Cargo_Insurance = "1";
    public static int showRefundVisibleEnable = 1;

    /**
     * Plain int with no range check; it is the first value written to and read from the parcel.
     */
    public int returnCode;
    public ReturnInfoBean returnInfo;

    public List<ReturnInfoBean.GoodsListBean> goodLists;
    public List<OrderDetailEntity> entities;


    public OrderDetailBean() {
    }

    /**
     * Returning 0 declares that no file descriptors are written, which matches what is written
     * here: only primitives, strings and other beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes returnCode first and then returnInfo, and the Parcel constructor must read them in
     * exactly this order. A Parcel has no field names, so a mismatch shifts every later read.
     * writeParcelable also stores the class name, and a null returnInfo is written as a null
     * marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.returnCode);
        dest.writeParcelable(this.returnInfo, flags);
    }

    /**
     * The class loader of ReturnInfoBean lets readParcelable resolve the nested class from the
     * name that writeParcelable stored.
     */
    public OrderDetailBean(Parcel in) {
        this.returnCode = in.readInt();
        this.returnInfo = in.readParcelable(ReturnInfoBean.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static final field named exactly CREATOR, which Android looks
     * up when unparceling. newArray only allocates an array of the requested length, with every
     * slot null.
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
     * Bundles one main order with its child orders, refund orders and refund reasons. Any of the
     * three lists can be null after unparceling if it was null when written.
     */
    public static class ReturnInfoBean implements Parcelable {
        /**
         * Int flag that is written and read before every other field of this type.
         */
        public int not_paying_order;
        public OrderInfoBean main_order;
        public List<ChildOrderBean> child_order;
        public List<RefundReasonBean> refund_select_info;
        public List<RefundOrderListBean> refund_order_list;

        public ReturnInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes refund_order_list before refund_select_info, although the fields are declared the
         * other way round, and the Parcel constructor follows this write order. Both sides must
         * change together. writeTypedList writes -1 for a null list, and createTypedArrayList
         * turns that back into null rather than an empty list, so readers need null checks.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.not_paying_order);
            dest.writeParcelable(this.main_order, flags);
            dest.writeTypedList(this.child_order);
            dest.writeTypedList(this.refund_order_list);
            dest.writeTypedList(this.refund_select_info);
        }

        public ReturnInfoBean(Parcel in) {
            this.not_paying_order = in.readInt();
            this.main_order = in.readParcelable(OrderInfoBean.class.getClassLoader());
            // Each list is rebuilt through its element type's CREATOR, so every element type must
            // stay Parcelable and keep a CREATOR field.
            this.child_order = in.createTypedArrayList(ChildOrderBean.CREATOR);
            this.refund_order_list = in.createTypedArrayList(RefundOrderListBean.CREATOR);
            this.refund_select_info = in.createTypedArrayList(RefundReasonBean.CREATOR);
        }

        /**
         * Found by readParcelable when OrderDetailBean restores returnInfo, using the class name
         * written beside the data.
         */
        public static final Creator<ReturnInfoBean> CREATOR = new Creator<ReturnInfoBean>() {
            @Override
            public ReturnInfoBean createFromParcel(Parcel source) {
                return new ReturnInfoBean(source);
            }

            @Override
            public ReturnInfoBean[] newArray(int size) {
                return new ReturnInfoBean[size];
            }
        };

        /**
         * One goods line of an order. It serves as a parceled element of ChildOrderBean.goods_list
         * and, through fillFromCartGoods, as a view of a cart item. The helper methods test
         * flag-like ints against exactly 1, so any other value, including 0 and 2, counts as
         * false.
         */
        public static class GoodsListBean implements Parcelable {
            public String goods_id;
            public String is_group_recommend;
            public String goods_title;
            public String goods_name;
            public String is_lang_show_cur;
            public String market_price;
            public int goods_number;
            public int is_promote;
            public String promote_price;
            public String promote_start_date;
            public String promote_end_date;
            public String goods_grid;
            public String goods_grid_app;
            public String subtotal;
            public String order_rate;
            public String goods_price;
            public String goods_pay_amount;
            public String url_title;
            public String goods_sn;
            public String order_currency;
            public String is_review;
            public String attr_size;
            public String attr_color;
            public int is_presale;
            public String review_mode;
            public String wp_image;
            public String cat_name;
            public int is_suit_goods;
            public int is_suit_new_goods;
            public String suit_virtual_sku;
            public String suit_goods_attr;
            public String child_skus;
            /**
             * Kept only in memory, because writeToParcel and the Parcel constructor skip it. After
             * a parcel round trip it is null, and hasSuitChildGoods then depends on
             * is_suit_new_goods alone.
             */
            public List<CartGoods> suit_child_goods_list;
            public GoodCatInfoBean cat_level_column;
            public HackerGoodsBean hacker_point;
            public int is_clearance;

            public int price_type;

            public List<MultiAttrBean> multi_attr;

            public boolean isClearance() {
                return is_clearance == 1;
            }

            /**
             * Returns true when the flag is 1, even if the list is null or empty; otherwise it
             * returns true only for a non-null, non-empty list. The null check runs before
             * isEmpty, so a missing list never throws. Example: flag 0 with a two-item list gives
             * true, while flag 0 with an empty list gives false.
             */
            public boolean hasSuitChildGoods() {
                return is_suit_new_goods == 1 || (suit_child_goods_list != null && !suit_child_goods_list.isEmpty());
            }

            public boolean isSuitGoods() {
                return is_suit_goods == 1;
            }

            /**
             * Shallow copy. Strings and ints are taken over as values, but multi_attr,
             * cat_level_column, hacker_point and suit_child_goods_list stay the same objects as in
             * bean, so changing one of them through the copy also changes the source. A null bean
             * throws NullPointerException at the first field read.
             */
            public GoodsListBean(GoodsListBean bean) {
                this.goods_id = bean.goods_id;
                this.is_group_recommend = bean.is_group_recommend;
                this.goods_title = bean.goods_title;
                this.goods_name = bean.goods_name;
                this.is_lang_show_cur = bean.is_lang_show_cur;
                this.market_price = bean.market_price;
                this.goods_number = bean.goods_number;
                this.is_promote = bean.is_promote;
                this.promote_price = bean.promote_price;
                this.promote_start_date = bean.promote_start_date;
                this.promote_end_date = bean.promote_end_date;
                this.goods_grid = bean.goods_grid;
                this.goods_grid_app = bean.goods_grid_app;
                this.subtotal = bean.subtotal;
                this.order_rate = bean.order_rate;
                this.goods_price = bean.goods_price;
                this.goods_pay_amount = bean.goods_pay_amount;
                this.url_title = bean.url_title;
                this.goods_sn = bean.goods_sn;
                this.order_currency = bean.order_currency;
                this.is_review = bean.is_review;
                this.attr_size = bean.attr_size;
                this.attr_color = bean.attr_color;
                this.is_presale = bean.is_presale;
                this.review_mode = bean.review_mode;
                this.wp_image = bean.wp_image;
                this.cat_name = bean.cat_name;
                this.multi_attr = bean.multi_attr;
                this.cat_level_column = bean.cat_level_column;
                this.hacker_point = bean.hacker_point;
                this.price_type = bean.price_type;
                this.is_suit_goods = bean.is_suit_goods;
                this.is_suit_new_goods = bean.is_suit_new_goods;
                this.suit_virtual_sku = bean.suit_virtual_sku;
                this.suit_goods_attr = bean.suit_goods_attr;
                this.child_skus = bean.child_skus;
                this.suit_child_goods_list = bean.suit_child_goods_list;
                this.is_clearance = bean.is_clearance;
            }

            /**
             * Overwrites seven fields from a cart item, leaves every other field as it was, and
             * returns this so calls can be chained, as in new
             * GoodsListBean().fillFromCartGoods(item). goods_price takes the cart share price and
             * market_price takes the cart goods price. A null cartGoods throws at the first
             * getter.
             */
            public GoodsListBean fillFromCartGoods(CartGoods cartGoods) {
                this.goods_price = cartGoods.getShare_price();
                this.goods_id = cartGoods.getGoods_id();
                this.goods_sn = cartGoods.getGoods_sn();
                this.market_price = cartGoods.getGoods_price();
                this.wp_image = cartGoods.getGoods_thumb();
                this.goods_title = cartGoods.getGoods_title();
                this.suit_goods_attr = cartGoods.getGoods_attr_value_str();
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The field order here is the wire format: 27 scalar fields, then multi_attr, the two
             * nested parcelables, and the remaining ints and strings, ending with is_clearance.
             * Any added field must be written and read at the same position in both methods, or
             * every value after it is read from the wrong slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goods_id);
                dest.writeString(this.is_group_recommend);
                dest.writeString(this.goods_title);
                dest.writeString(this.goods_name);
                dest.writeString(this.is_lang_show_cur);
                dest.writeString(this.market_price);
                dest.writeInt(this.goods_number);
                dest.writeInt(this.is_promote);
                dest.writeString(this.promote_price);
                dest.writeString(this.promote_start_date);
                dest.writeString(this.promote_end_date);
                dest.writeString(this.goods_grid);
                dest.writeString(this.goods_grid_app);
                dest.writeString(this.subtotal);
                dest.writeString(this.order_rate);
                dest.writeString(this.goods_price);
                dest.writeString(this.goods_pay_amount);
                dest.writeString(this.url_title);
                dest.writeString(this.goods_sn);
                dest.writeString(this.order_currency);
                dest.writeString(this.is_review);
                dest.writeString(this.attr_size);
                dest.writeString(this.attr_color);
                dest.writeInt(this.is_presale);
                dest.writeString(this.review_mode);
                dest.writeString(this.wp_image);
                dest.writeString(this.cat_name);
                dest.writeTypedList(this.multi_attr);
                dest.writeParcelable(this.cat_level_column, flags);
                dest.writeParcelable(this.hacker_point, flags);
                dest.writeInt(this.price_type);
                dest.writeInt(this.is_suit_goods);
                dest.writeInt(this.is_suit_new_goods);
                dest.writeString(this.suit_virtual_sku);
                dest.writeString(this.suit_goods_attr);
                dest.writeString(this.child_skus);
                dest.writeInt(this.is_clearance);
            }

            /**
             * Leaves every field at its Java default: null strings and lists, and 0 ints. The
             * helper methods read those defaults as false.
             */
            public GoodsListBean() {
            }

            /**
             * Mirrors writeToParcel read for read. cat_level_column and hacker_point are resolved
             * with their own classes' loaders, and multi_attr comes back null if it was null when
             * written.
             */
            public GoodsListBean(Parcel in) {
                this.goods_id = in.readString();
                this.is_group_recommend = in.readString();
                this.goods_title = in.readString();
                this.goods_name = in.readString();
                this.is_lang_show_cur = in.readString();
                this.market_price = in.readString();
                this.goods_number = in.readInt();
                this.is_promote = in.readInt();
                this.promote_price = in.readString();
                this.promote_start_date = in.readString();
                this.promote_end_date = in.readString();
                this.goods_grid = in.readString();
                this.goods_grid_app = in.readString();
                this.subtotal = in.readString();
                this.order_rate = in.readString();
                this.goods_price = in.readString();
                this.goods_pay_amount = in.readString();
                this.url_title = in.readString();
                this.goods_sn = in.readString();
                this.order_currency = in.readString();
                this.is_review = in.readString();
                this.attr_size = in.readString();
                this.attr_color = in.readString();
                this.is_presale = in.readInt();
                this.review_mode = in.readString();
                this.wp_image = in.readString();
                this.cat_name = in.readString();
                this.multi_attr = in.createTypedArrayList(MultiAttrBean.CREATOR);
                this.cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
                this.hacker_point = in.readParcelable(HackerGoodsBean.class.getClassLoader());
                this.price_type = in.readInt();
                this.is_suit_goods = in.readInt();
                this.is_suit_new_goods = in.readInt();
                this.suit_virtual_sku = in.readString();
                this.suit_goods_attr = in.readString();
                this.child_skus = in.readString();
                this.is_clearance = in.readInt();
            }

            /**
             * ChildOrderBean passes this CREATOR to createTypedArrayList to rebuild goods_list one
             * element at a time.
             */
            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel source) {
                    return new GoodsListBean(source);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };

            /**
             * A name and value pair, parceled as two strings in that order.
             */
            public static class MultiAttrBean implements Parcelable {
                public String attr_name;
                public String attr_value;

                public MultiAttrBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.attr_name);
                    dest.writeString(this.attr_value);
                }

                public MultiAttrBean(Parcel in) {
                    this.attr_name = in.readString();
                    this.attr_value = in.readString();
                }

                /**
                 * Used by the Parcel constructor of GoodsListBean to rebuild multi_attr.
                 */
                public static final Creator<MultiAttrBean> CREATOR = new Creator<MultiAttrBean>() {
                    @Override
                    public MultiAttrBean createFromParcel(Parcel source) {
                        return new MultiAttrBean(source);
                    }

                    @Override
                    public MultiAttrBean[] newArray(int size) {
                        return new MultiAttrBean[size];
                    }
                };
            }
        }

        /**
         * One child order: a header in order_info plus its goods lines. The header is written
         * before the list and read back in that same order.
         */
        public static class ChildOrderBean implements Parcelable {
            public OrderWareHouse order_info;
            public List<GoodsListBean> goods_list;

            public ChildOrderBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.order_info, flags);
                dest.writeTypedList(this.goods_list);
            }

            public ChildOrderBean(Parcel in) {
                this.order_info = in.readParcelable(OrderWareHouse.class.getClassLoader());
                this.goods_list = in.createTypedArrayList(GoodsListBean.CREATOR);
            }

            /**
             * Passed to createTypedArrayList when ReturnInfoBean restores child_order.
             */
            public static final Creator<ChildOrderBean> CREATOR = new Creator<ChildOrderBean>() {
                @Override
                public ChildOrderBean createFromParcel(Parcel source) {
                    return new ChildOrderBean(source);
                }

                @Override
                public ChildOrderBean[] newArray(int size) {
                    return new ChildOrderBean[size];
                }
            };
        }

        /**
         * Main order header with address, amounts, tax and payment state. Amounts arrive partly as
         * strings and partly as doubles, and each field keeps its own type in the parcel, so a
         * field written with writeString must never be read with readDouble.
         */
        public static class OrderInfoBean implements Parcelable {
            /**
             * Tax rate as a double, followed by tax_price and tips as strings. The rate goes
             * through writeDouble and readDouble, which keeps it bit-exact.
             */
            public static class VatTaxBean implements Parcelable {
                public double tax_rate;
                public String tax_price;
                public String tips;

                public VatTaxBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.tax_rate);
                    dest.writeString(this.tax_price);
                    dest.writeString(this.tips);
                }

                public VatTaxBean(Parcel in) {
                    this.tax_rate = in.readDouble();
                    this.tax_price = in.readString();
                    this.tips = in.readString();
                }

                /**
                 * Not referenced by name in this file. readParcelable finds it from the class name
                 * that writeParcelable stored when vattax was written.
                 */
                public static final Creator<VatTaxBean> CREATOR = new Creator<VatTaxBean>() {
                    @Override
                    public VatTaxBean createFromParcel(Parcel source) {
                        return new VatTaxBean(source);
                    }

                    @Override
                    public VatTaxBean[] newArray(int size) {
                        return new VatTaxBean[size];
                    }
                };
            }

            public int confirm_btn_show;
            public int change_address_show;
            public int show_insured;
            public String user_id;
            public String order_id;
            public String order_sn;
            public int order_status;
            public String shipping_name;
            public String pay_id;
            public String paySn;
            public String pay_name;
            public String add_to_cart;
            public String add_time;
            public String add_timestamp;
            public String pay_time;
            public String address;
            public String address2;
            public String zipcode;
            public String country;
            public String province;
            public String city;
            public String barangay;
            public String used_point;
            public String point_money;
            public String tel;
            public String goods_amount;
            public String promotion_code;
            public String order_amount;
            public String insure_fee;
            public String formalities_fee;
            public String org_shipping_fee;
            public String shipping_fee;
            public String yuan_goods_amount;
            public String order_currency;
            public String order_rate;
            public String Need_Traking_number;
            public double cod_discount;
            public String cod_orientation;
            public String multi_order_amount;
            public String user_wish_refund;
            public double total_fee;
            public String subtotal;
            public String shipping;
            public String insurance;
            public String total_cost;
            public String z_point;
            public double grand_total;
            public double other_discount;
            public String coupon;
            public double student_discount;
            public double pay_deduct;
            public VatTaxBean vattax;
            public double tax;
            public String tax_title;
            public String total_payable;
            public int show_refund;
            public double insured_refund;
            public String country_id;
            public String code;
            public int pay_status;
            public String payUrl;
            public String consignee;
            public String order_status_str;
            public HackerOrderBean hacker_point;
            public ExchangeBean order_exchange;
            public long pay_left_time;
            public int is_system_cancel;
            public String cancel_reason;
            public double used_wallet;
            public String order_part_hint;
            public String pay_left_notice;
            public double online_payment;
            public int cod_cancel;   // 1: 显示取消按钮
            public int recent_sales;
            public int recent_collect;
            public String praise_rate;

            /**
             * Monotonic clock reading in milliseconds, taken in the no-arg constructor or restored
             * from a parcel, which keeps the payment countdown's original start point. It is
             * private with no setter, so only those two constructors set it.
             */
            private long elapsedRealTime;

            /**
             * Treats pay_left_time as seconds, scales it to milliseconds, adds it to the creation
             * stamp to get a deadline, and subtracts the current elapsedRealtime. Example: created
             * at 10000 ms with pay_left_time 60 and read at 25000 ms gives 10000 + 60000 - 25000 =
             * 45000 ms. Once the deadline passes the result goes negative and is not clamped, so
             * callers must treat 0 or less as expired.
             */
            public long getRemainingPayTime(){
                return (elapsedRealTime + pay_left_time * 1000L) - SystemClock.elapsedRealtime();
            }

            /**
             * Both methods return true only for the exact value 1.
             */
            public boolean canChangeAddress() {
                return change_address_show == 1;
            }

            public boolean canCancelCod() {
                return cod_cancel == 1;
            }

            /**
             * Stamps the creation time so getRemainingPayTime measures from when this object was
             * built. The Parcel constructor does not call this one and restores the stamp from the
             * parcel instead.
             */
            public OrderInfoBean() {
                elapsedRealTime = SystemClock.elapsedRealtime();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order of writes defines the layout. online_payment is written right after
             * used_wallet, and cod_cancel is written last even though it is declared before
             * recent_sales. The Parcel constructor repeats this order exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.confirm_btn_show);
                dest.writeInt(this.change_address_show);
                dest.writeInt(this.show_insured);
                dest.writeString(this.user_id);
                dest.writeString(this.order_id);
                dest.writeString(this.order_sn);
                dest.writeInt(this.order_status);
                dest.writeString(this.shipping_name);
                dest.writeString(this.pay_id);
                dest.writeString(this.paySn);
                dest.writeString(this.pay_name);
                dest.writeString(this.add_to_cart);
                dest.writeString(this.add_time);
                dest.writeString(this.add_timestamp);
                dest.writeString(this.pay_time);
                dest.writeString(this.address);
                dest.writeString(this.address2);
                dest.writeString(this.zipcode);
                dest.writeString(this.country);
                dest.writeString(this.province);
                dest.writeString(this.city);
                dest.writeString(this.barangay);
                dest.writeString(this.used_point);
                dest.writeString(this.point_money);
                dest.writeString(this.tel);
                dest.writeString(this.goods_amount);
                dest.writeString(this.promotion_code);
                dest.writeString(this.order_amount);
                dest.writeString(this.insure_fee);
                dest.writeString(this.formalities_fee);
                dest.writeString(this.org_shipping_fee);
                dest.writeString(this.shipping_fee);
                dest.writeString(this.yuan_goods_amount);
                dest.writeString(this.order_currency);
                dest.writeString(this.order_rate);
                dest.writeString(this.Need_Traking_number);
                dest.writeDouble(this.cod_discount);
                dest.writeString(this.cod_orientation);
                dest.writeString(this.multi_order_amount);
                dest.writeString(this.user_wish_refund);
                dest.writeDouble(this.total_fee);
                dest.writeString(this.subtotal);
                dest.writeString(this.shipping);
                dest.writeString(this.insurance);
                dest.writeString(this.total_cost);
                dest.writeString(this.z_point);
                dest.writeDouble(this.grand_total);
                dest.writeDouble(this.other_discount);
                dest.writeString(this.coupon);
                dest.writeDouble(this.student_discount);
                dest.writeDouble(this.pay_deduct);
                // vattax and hacker_point go through writeParcelable, which stores the class name
                // and writes a null marker for null. order_exchange uses Java serialization
                // instead, so ExchangeBean and everything it references must be serializable.
                dest.writeParcelable(this.vattax, flags);
                dest.writeDouble(this.tax);
                dest.writeString(this.tax_title);
                dest.writeString(this.total_payable);
                dest.writeInt(this.show_refund);
                dest.writeDouble(this.insured_refund);
                dest.writeString(this.country_id);
                dest.writeString(this.code);
                dest.writeInt(this.pay_status);
                dest.writeString(this.payUrl);
                dest.writeString(this.consignee);
                dest.writeString(this.order_status_str);
                dest.writeParcelable(this.hacker_point, flags);
                dest.writeSerializable(this.order_exchange);
                // pay_left_time and the creation stamp are written next to each other so that a
                // rebuilt object computes the same deadline.
                dest.writeLong(this.pay_left_time);
                dest.writeLong(this.elapsedRealTime);
                dest.writeInt(this.is_system_cancel);
                dest.writeString(this.cancel_reason);
                dest.writeDouble(this.used_wallet);
                dest.writeDouble(this.online_payment);
                dest.writeString(this.order_part_hint);
                dest.writeString(this.pay_left_notice);
                dest.writeInt(this.recent_sales);
                dest.writeInt(this.recent_collect);
                dest.writeString(this.praise_rate);
                dest.writeInt(this.cod_cancel);
            }

            public OrderInfoBean(Parcel in) {
                this.confirm_btn_show = in.readInt();
                this.change_address_show = in.readInt();
                this.show_insured = in.readInt();
                this.user_id = in.readString();
                this.order_id = in.readString();
                this.order_sn = in.readString();
                this.order_status = in.readInt();
                this.shipping_name = in.readString();
                this.pay_id = in.readString();
                this.paySn = in.readString();
                this.pay_name = in.readString();
                this.add_to_cart = in.readString();
                this.add_time = in.readString();
                this.add_timestamp = in.readString();
                this.pay_time = in.readString();
                this.address = in.readString();
                this.address2 = in.readString();
                this.zipcode = in.readString();
                this.country = in.readString();
                this.province = in.readString();
                this.city = in.readString();
                this.barangay = in.readString();
                this.used_point = in.readString();
                this.point_money = in.readString();
                this.tel = in.readString();
                this.goods_amount = in.readString();
                this.promotion_code = in.readString();
                this.order_amount = in.readString();
                this.insure_fee = in.readString();
                this.formalities_fee = in.readString();
                this.org_shipping_fee = in.readString();
                this.shipping_fee = in.readString();
                this.yuan_goods_amount = in.readString();
                this.order_currency = in.readString();
                this.order_rate = in.readString();
                this.Need_Traking_number = in.readString();
                this.cod_discount = in.readDouble();
                this.cod_orientation = in.readString();
                this.multi_order_amount = in.readString();
                this.user_wish_refund = in.readString();
                this.total_fee = in.readDouble();
                this.subtotal = in.readString();
                this.shipping = in.readString();
                this.insurance = in.readString();
                this.total_cost = in.readString();
                this.z_point = in.readString();
                this.grand_total = in.readDouble();
                this.other_discount = in.readDouble();
                this.coupon = in.readString();
                this.student_discount = in.readDouble();
                this.pay_deduct = in.readDouble();
                this.vattax = in.readParcelable(VatTaxBean.class.getClassLoader());
                this.tax = in.readDouble();
                this.tax_title = in.readString();
                this.total_payable = in.readString();
                this.show_refund = in.readInt();
                this.insured_refund = in.readDouble();
                this.country_id = in.readString();
                this.code = in.readString();
                this.pay_status = in.readInt();
                this.payUrl = in.readString();
                this.consignee = in.readString();
                this.order_status_str = in.readString();
                this.hacker_point = in.readParcelable(HackerOrderBean.class.getClassLoader());
                // readSerializable returns Object, hence the cast. A null written by
                // writeSerializable reads back as null, and the cast keeps it null.
                this.order_exchange = (ExchangeBean) in.readSerializable();
                this.pay_left_time = in.readLong();
                // Restores the original stamp. This constructor skips the no-arg one, so without
                // this line the field would stay 0 and getRemainingPayTime would measure the
                // deadline from boot.
                this.elapsedRealTime = in.readLong();
                this.is_system_cancel = in.readInt();
                this.cancel_reason = in.readString();
                this.used_wallet = in.readDouble();
                this.online_payment = in.readDouble();
                this.order_part_hint = in.readString();
                this.pay_left_notice = in.readString();
                this.recent_sales = in.readInt();
                this.recent_collect = in.readInt();
                this.praise_rate = in.readString();
                this.cod_cancel = in.readInt();
            }

            /**
             * Found through readParcelable when ReturnInfoBean restores main_order, using the
             * class name written beside the data.
             */
            public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
                @Override
                public OrderInfoBean createFromParcel(Parcel source) {
                    return new OrderInfoBean(source);
                }

                @Override
                public OrderInfoBean[] newArray(int size) {
                    return new OrderInfoBean[size];
                }
            };
        }

        /**
         * One refund order entry: a serial number, a page URL string and an int status, parceled
         * in that order.
         */
        public static class RefundOrderListBean implements Parcelable {
            public String order_sn;
            public String tk_page_url;
            public int order_status;

            public RefundOrderListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.order_sn);
                dest.writeString(this.tk_page_url);
                dest.writeInt(this.order_status);
            }

            public RefundOrderListBean(Parcel in) {
                this.order_sn = in.readString();
                this.tk_page_url = in.readString();
                this.order_status = in.readInt();
            }

            /**
             * Passed to createTypedArrayList when ReturnInfoBean restores refund_order_list.
             */
            public static final Creator<RefundOrderListBean> CREATOR = new Creator<RefundOrderListBean>() {
                @Override
                public RefundOrderListBean createFromParcel(Parcel source) {
                    return new RefundOrderListBean(source);
                }

                @Override
                public RefundOrderListBean[] newArray(int size) {
                    return new RefundOrderListBean[size];
                }
            };
        }

        /**
         * Header of a child order, stored as ChildOrderBean.order_info. It carries its own status,
         * status text and show_refund flag, separate from those of the main order.
         */
        public static class OrderWareHouse implements Parcelable {
            public String order_id;
            public String order_sn;
            public int order_status;
            public String order_status_str;
            public String warehouse_msg;
            public int show_refund;

            public OrderWareHouse() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes two strings, an int, two strings and an int; the Parcel constructor reads
                // the same sequence of types.
                dest.writeString(this.order_id);
                dest.writeString(this.order_sn);
                dest.writeInt(this.order_status);
                dest.writeString(this.order_status_str);
                dest.writeString(this.warehouse_msg);
                dest.writeInt(this.show_refund);
            }

            public OrderWareHouse(Parcel in) {
                this.order_id = in.readString();
                this.order_sn = in.readString();
                this.order_status = in.readInt();
                this.order_status_str = in.readString();
                this.warehouse_msg = in.readString();
                this.show_refund = in.readInt();
            }

            /**
             * Found by readParcelable when ChildOrderBean restores order_info.
             */
            public static final Creator<OrderWareHouse> CREATOR = new Creator<OrderWareHouse>() {
                @Override
                public OrderWareHouse createFromParcel(Parcel source) {
                    return new OrderWareHouse(source);
                }

                @Override
                public OrderWareHouse[] newArray(int size) {
                    return new OrderWareHouse[size];
                }
            };
        }
    }
}
