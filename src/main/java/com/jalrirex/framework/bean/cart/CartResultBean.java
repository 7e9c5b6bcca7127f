/*
 * Models a cart result as public fields: item and amount totals, discount, wallet and shipping
 * amounts, coupon data, grouped goods and orders. Both the outer class and its nested goods group
 * implement CheckableItem, and both always report unchecked. The nested group keeps its price
 * lists as untyped Object fields. It exposes them as maps only when they actually hold one.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.order.OrderBean;

import com.jalrirex.bean.BaseBean;
import com.jalrirex.adapter.base.CheckableItem;
import com.jalrirex.util.StringUtils2;

import java.util.List;
import java.util.Map;

public class CartResultBean implements CheckableItem {
    public int cart_total_number;
    public String cart_total_amount;
    public double student_discount_amount;
    public double cart_discount_amount;
    public double wallet_effective_amount;
    public int is_show_fast_payment;
    public String coupon_code;
    public double cart_coupon_amount;
    public double cart_shipping_free_amount;
    public String cart_shipping_free_amount_replace;
    public CheckoutInfoBean.CouponList coupon_list;
    public CartCoupon coupon;
    public List<GoodsListBean> goods_list;
    public List<OrderBean> order_list;
    public CheckoutInfoBean.VatTax vattax;
    public CheckoutInfoBean.PayOffMessage offer_message;
    public String cartRadioHint;
    public String cartUserHint;

    /**
     * Counts a coupon as valid only when one is attached and its code is non-empty; a null coupon
     * returns false without reading any code.
     */
    public boolean hasValidCoupon(){
        if(coupon != null){
            return StringUtils2.isNotEmpty(coupon.code);
        }

        return false;
    }

    /**
     * Always returns false; no field in this class records a checked state.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    public static class GoodsListBean extends BaseBean implements CheckableItem {
        public int mkstype;
        public double diff_amount;
        public String diff_msg;
        public String free_cat_id;
        /**
         * Declared as Object because the payload need not be a map; read it through getPriceMap
         * rather than casting directly.
         */
        public Object price_list;
        public Object org_price_list;
        public String currency;
        public String currencySymbol;
        public String url;
        public int activity_type;
        public List<CartGoodsBean> cart_list;
        public String msg;
        public int is_up_round;

        public int goods_module_type;

        /**
         * Returns the original price list cast to a map when it is one and null otherwise, so a
         * list or any other shape yields null instead of a cast failure. getPriceMap below does
         * the same for price_list. The cast is unchecked, so key and value types are not verified.
         */
        public Map<String, Object> getOrgPriceMap() {
            if (org_price_list instanceof Map) {
                return (Map<String, Object>) org_price_list;
            } else {
                return null;
            }
        }

        public Map<String, Object> getPriceMap() {
            if (price_list instanceof Map) {
                return (Map<String, Object>) price_list;
            } else {
                return null;
            }
        }

        /**
         * Only the value 1 counts as rounding up; 0 or any other integer gives false.
         */
        public boolean isUpRound() {
            return is_up_round == 1;
        }

        public int reduc_id;

        @Override
        public boolean isChecked() {
            return false;
        }

    }
}
