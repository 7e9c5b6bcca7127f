/*
 * Models the checkout page in one object: address, shipping choices, cart goods, payment methods,
 * points, coupons, totals, VAT, footer tips, gift cards and cash-on-delivery settings, plus an
 * error code and message. Flag fields are plain ints read through helpers that compare them to 1.
 * The points and coupon helpers look into the nested total and coupon objects. Payment methods,
 * their offer messages and shipping options implement Parcelable so they can travel in an Android
 * Parcel, each writing and reading its fields in one matching order, and payment and shipping
 * entries compare equal by a single id field.
 */
package com.jalrirex.framework.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.bean.address.CountryNew;
import com.jalrirex.bean.coupon.CouponBean;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.framework.bean.AddressListBean;

import com.jalrirex.bean.BaseBean;
import com.jalrirex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutInfoBean {

    /**
     * Values of PaymentListBean.cod_state that say why cash on delivery is limited: 1 for a
     * risk-control block, 2 for a site restriction.
     */
    public static final int COD_STATE_WIND_CONTROL = 1;//风控
    public static final int COD_STATE_SITE = 2;//站点限制

    public String notice_msg;
    public String get_points;//奖励的购物积分
    public int default_shipping_id;
    public String coupon_code;
    public String payertoken;// 用户支付token
    public String payerId;// 用户支付id
    //地址相关
    public AddressListBean.AddressBean address_info;
    public CheckPhAddress checkPHAddress;
    //地址是否有效，默认1
    public int is_valid_address = 1;
    public CountryNew change_coutry;

    //运费相关
    public ArrayList<ShippingListBean> shipping_list;

    public TaxVerify taxVerify;// 税务信息核实

    //商品相关
    public CartGoodsList cart_goods;
    //失败的商品id
    public String failGoodsIds;

    //支付相关
    public List<PaymentListBean> payment_list;
    public double wallet_effective_amount;//用户当前可用余额
    //Score相关
    public PointsInfo point;
    /**
     * hasGoodsPoints needs this object to be non-null before it reports goods that need points.
     */
    public PointsInfo pointsWithGoods;
    //优惠券相关
    public CouponList coupon_list;
    public CartCoupon coupon;
    public String first_order_Coupon;
    public String first_order_Coupon_amount;
    public AfParamsBean first_order_bts_result;
    //金额相关
    public CartTotal total;

    //VAT 相关
    public VatTax vattax;

    //底部提示相关
    public Footer footer;

    //礼品卡相关
    public List<GiftCardBean> gift_Card_List;

    //COD相关
    public CodFee cod;
    //1开启 其他关闭
    public int is_cod_service;
    // 请求返回的错误码
    public int error;
    // 错误信息
    public String msg;

    /**
     * True only when total exists and both the needed points and their money value are above zero.
     * For example, 200 points worth 0 money gives false, and so does a null total.
     */
    public boolean hasPointsToRedeem(){
        return total != null && total.total_need_points > 0 && total.total_need_points_money > 0;
    }

    /**
     * Only the value 1 turns the service on; 0, 2 or any other number reads as off.
     */
    public boolean isCodService() {
        return is_cod_service == 1;
    }

    /**
     * Follows the same rule as isCodService: only 1 counts as on, here for is_use_tax_id, which is
     * declared below.
     */
    public boolean isUseTaxId() {
        return is_use_tax_id == 1;
    }

    public int is_use_tax_id;//是否使用税号

    public int is_have_credit;//是否存在credit字段

    /**
     * Needs a coupon object whose code passes StringUtils.isNotEmpty; a coupon whose code fails
     * that check counts as no coupon.
     */
    public boolean hasCoupon(){
        return coupon != null && StringUtils.isNotEmpty(coupon.getCode());
    }

    /**
     * Offer text and amounts attached to a payment method, parceled as tips, then discount, then
     * amount. The Parcel constructor must read in that same order, or values land in the wrong
     * fields.
     */
    public static class PayOffMessage implements Parcelable {
        public String tips;//提示信息
        public double discount;//优惠金额
        public double amount;

        public PayOffMessage() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tips);
            dest.writeDouble(this.discount);
            dest.writeDouble(this.amount);
        }

        public PayOffMessage(Parcel in) {
            this.tips = in.readString();
            this.discount = in.readDouble();
            this.amount = in.readDouble();
        }

        /**
         * The Parcel framework uses this creator to rebuild single offers and arrays of them, and
         * PaymentListBean's readParcelable relies on it.
         */
        public static final Parcelable.Creator<PayOffMessage> CREATOR = new Parcelable.Creator<PayOffMessage>() {
            @Override
            public PayOffMessage createFromParcel(Parcel source) {
                return new PayOffMessage(source);
            }

            @Override
            public PayOffMessage[] newArray(int size) {
                return new PayOffMessage[size];
            }
        };
    }

    /**
     * One payment method; the card fields below apply when pay_code marks it as a gift card.
     */
    public static class PaymentListBean implements android.os.Parcelable {

        /**
         * 优惠信息
         */
        public PayOffMessage offer_message;
        public int cod_state;//1风控 2站点
        public String pay_id;
        public String pay_code;
        public String pay_name;
        public String pay_shuoming;
        public int default_select;

        //礼品卡参数
        public String card_no;
        public double card_balance;
        public String join_member_url;
        public int has_more_card;


        /**
         * The compare ignores case, so giftcard or GIFTCARD also match. A null pay_code gives
         * false because the literal is the receiver.
         */
        public boolean isGiftCard(){
            return "GiftCard".equalsIgnoreCase(pay_code);
        }

        public PaymentListBean() {
        }


        /**
         * Only 1 means the method is preselected.
         */
        public boolean isDefaultSelect() {
            return 1 == default_select;
        }

        /**
         * Ignores case in the same way as isGiftCard, and a null pay_code gives false.
         */
        public boolean isCod() {
            return "Cod".equalsIgnoreCase(pay_code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pay_id);
            dest.writeString(this.pay_code);
            dest.writeString(this.pay_name);
            dest.writeString(this.pay_shuoming);
            dest.writeInt(this.default_select);
            dest.writeParcelable(this.offer_message, flags);
            dest.writeInt(this.cod_state);
            dest.writeString(this.join_member_url);
            dest.writeString(this.card_no);
            dest.writeDouble(this.card_balance);
            dest.writeInt(this.has_more_card);
        }

        public PaymentListBean(Parcel in) {
            this.pay_id = in.readString();
            this.pay_code = in.readString();
            this.pay_name = in.readString();
            this.pay_shuoming = in.readString();
            this.default_select = in.readInt();
            // Uses PayOffMessage's class loader so the nested Parcelable class can be found. An
            // offer written as null comes back as null.
            this.offer_message = in.readParcelable(PayOffMessage.class.getClassLoader());
            this.cod_state = in.readInt();
            this.join_member_url = in.readString();
            this.card_no = in.readString();
            this.card_balance = in.readDouble();
            this.has_more_card = in.readInt();
        }

        public static final Creator<PaymentListBean> CREATOR = new Creator<PaymentListBean>() {
            @Override
            public PaymentListBean createFromParcel(Parcel source) {
                return new PaymentListBean(source);
            }

            @Override
            public PaymentListBean[] newArray(int size) {
                return new PaymentListBean[size];
            }
        };

        //只通过pay_id判断两个是否是同一个实体
        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof PaymentListBean)){
                return false;
            }else{
                PaymentListBean other = (PaymentListBean)obj;
                return this.pay_id.equals(other.pay_id);
            }
        }
    }

    public static class TaxVerify extends BaseBean {
        public String is_pcc;// 是否为pcc 1：pcc；其他: non-pcc
        public String pcc_name;// pcc地区名称
        public String reg;// 正则
        public String error_msg;// 错误提示信息
        public String note;// 备注
        public String note_detail;// 备注详细内容

        /**
         * is_pcc is a String, so this is a text compare with "1"; null or any other text means
         * non-pcc.
         */
        public boolean isPcc() {
            return "1".equalsIgnoreCase(is_pcc);
        }
    }

    /**
     * Checkout totals. Most money values are doubles, while manzengPrice and amount stay as
     * strings.
     */
    public static class CartTotal {
        public double Need_Traking_number;
        public double goods_price;//商品总金额
        public String manzengPrice;//免费赠送的商品总金额
        public double discount_amount;//商品折扣总额
        public double student_discount_amount;//学生优惠立减金额
        public double coupon_amount;
        public String coupon_code;//优惠券的code
        public double saving;//节省金额
        public double activities_amount;//活动金额
        public int total_need_points;//总共需要的购物积分

        //总共需要的购物积分抵消金额
        public double total_need_points_money;

        //保价费相关
        public double insure_fee;//运费保险费
        public double original_insure_fee;//原运费保险费价格
        public String amount;//应付总额
    }

    public static class Footer {
        public String topTip;//顶部的提示信息
        public String midTip;
        public String learn_more_url;
        public String contact_us_url;
    }

    public static class VatTax {
        public String title, tips, taxText;//taxText 为税率列表文字
        public double tax_rate, tax_price;// tax_rate为商城的默认税率，tax_price为商品参与折扣的总价格
        public ArrayList<RateDataBean> rateDataList;
    }

    /**
     * One shipping option. Its int flags count as yes only when they equal 1, as the helpers below
     * show.
     */
    public static class ShippingListBean implements android.os.Parcelable {
        public int default_select;
        public String ship_name;
        public int level;
        public int sort_order;
        public int id;
        public double ship_price;

        public double total_ship_price;
        public int is_cod_ship;//是否支持COD运输 0不支持，1支持
        public int ship_show_status;//是否展示
        public String ship_tips;//运送文案
        public String ship_save;// 运费简述
        public String ship_desc;// 运费描述信息
        public String popup_ship_tips; //点击运输方式弹出的提示语

        public boolean isCodShip() {
            return 1 == is_cod_ship;
        }

        public boolean isDefaultSelect() {
            return 1 == default_select;
        }

        public boolean isShowStatus() {
            return 1 == ship_show_status;
        }

        public ShippingListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.ship_name);
            dest.writeString(this.ship_save);
            dest.writeString(this.ship_desc);
            dest.writeString(this.ship_tips);
            dest.writeInt(this.sort_order);
            dest.writeInt(this.level);
            dest.writeDouble(this.ship_price);
            dest.writeDouble(this.total_ship_price);
            dest.writeInt(this.default_select);
            dest.writeInt(this.is_cod_ship);
            dest.writeInt(this.ship_show_status);
            dest.writeString(this.popup_ship_tips);
        }

        public ShippingListBean(Parcel in) {
            this.id = in.readInt();
            this.ship_name = in.readString();
            this.ship_save = in.readString();
            this.ship_desc = in.readString();
            this.ship_tips = in.readString();
            this.sort_order = in.readInt();
            this.level = in.readInt();
            this.ship_price = in.readDouble();
            this.total_ship_price = in.readDouble();
            this.default_select = in.readInt();
            this.is_cod_ship = in.readInt();
            this.ship_show_status = in.readInt();
            this.popup_ship_tips = in.readString();
        }

        public static final Parcelable.Creator<ShippingListBean> CREATOR = new Parcelable.Creator<ShippingListBean>() {
            @Override
            public ShippingListBean createFromParcel(Parcel source) {
                return new ShippingListBean(source);
            }

            @Override
            public ShippingListBean[] newArray(int size) {
                return new ShippingListBean[size];
            }
        };

        //只通过id判断两个是否是同一个实体
        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof ShippingListBean)){
                return false;
            }else{
                ShippingListBean other = (ShippingListBean) obj;
                return this.id == other.id;
            }
        }
    }

    public static class PointsInfo {
        public int avail_point;
        public double point_money_max;
        public int use_point_max;
    }

    public static class CartGoodsList {
        public ArrayList<CartGoodsBean> goods_list;
    }

    public static class CouponList {
        public ArrayList<CouponBean> available;//有效优惠券
        public ArrayList<CouponBean> disabled;//无效优惠券
    }

    public static class CodFee {
        public double min, max, fee;
    }

    public static class CheckPhAddress extends BaseBean {
        public int code;
        public List<String> postcode;
        public String msg;
    }

    public CartTotal getTotal() {
        return total;
    }

    /** 是否有需用购物积分兑换的商品（结算页显示商品积分开关） */
    public boolean hasGoodsPoints() {
        // Unlike hasPointsToRedeem, this ignores total_need_points_money but needs pointsWithGoods
        // to be present. For example, 150 points needed with a money value of 0 returns true when
        // pointsWithGoods is set.
        return pointsWithGoods != null && total != null && total.total_need_points > 0;
    }
}
