/*
 * Data holder for the cart shipping response, read by AddItemFragment. It carries the cart total,
 * a free-shipping amount, products and a list of price ranges. Values are read through getters,
 * except show_cat_arr, totalpage and catGoodsNum, which are public and have no getters. Any list
 * may be null, so callers check before using it.
 */
package com.jalrirex.framework.module.cart.bean;

import com.jalrirex.bean.product.ProductBean;

import java.util.List;

public class CartShippingBean {

    private double cart_total_amount;
    /**
     * Shown as the amount still missing for free shipping when above 0. At 0 or below,
     * AddItemFragment shows its plain free-shipping text instead.
     */
    private double cart_shipping_free_amount;
    private List<ProductBean> goods_list;
    /**
     * Each entry becomes one tab in AddItemFragment. A null or empty list means no tabs are built.
     */
    private List<PriceSction> price_section;
    public List<SpecifiedCatArrBean> show_cat_arr;
    public int totalpage;
    public String catGoodsNum;

    public double getCartShippingFreeAmount() {
        return cart_shipping_free_amount;
    }

    public double getCartTotalAmount() {
        return cart_total_amount;
    }

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public List<PriceSction> getPriceSection() {
        return price_section;
    }

    /**
     * One price range. AddItemFragment formats it as "start-end" for a tab title and uses id as
     * that tab's channel id.
     */
    public static class PriceSction {

        private double start_price;
        private double end_price;
        private String id;
        /**
         * The value 1 marks the range whose tab is selected first. If several entries are 1, the
         * last one wins.
         */
        private int checked;

        public int getChecked() {
            return checked;
        }

        public double getEndPrice() {
            return end_price;
        }

        public String getId() {
            return id;
        }

        public double getStartPrice() {
            return start_price;
        }
    }

    @Override
    public String toString() {
        return "CartShippingBean{" +
                "cart_total_amount=" + cart_total_amount +
                ", cart_shipping_free_amount=" + cart_shipping_free_amount +
                ", goods_list=" + goods_list +
                ", price_section=" + price_section +
                ", show_cat_arr=" + show_cat_arr +
                ", totalpage=" + totalpage +
                ", catGoodsNum='" + catGoodsNum + '\'' +
                '}';
    }
}
