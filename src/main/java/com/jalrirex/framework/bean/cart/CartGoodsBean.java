package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.order.HackerGoodsBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.MultiAttrBean;
import com.jalrirex.bean.product.TagsBean;
import java.util.List;

/** 购物车/结算页中的一件商品 */
public class CartGoodsBean implements java.io.Serializable {
    public String rec_id;
    public String goods_id;
    public String goods_sn;
    public String goods_name;
    public String goods_title;
    public String goods_img;
    public String wp_image;
    public String cat_id;
    public String cat_name;
    public GoodCatInfoBean cat_level_column;
    public String shop_price;
    public double market_price;
    public int price_type;
    public int goods_number;
    public int buy_number;
    public String attr_color;
    public String attr_size;
    public List<MultiAttrBean> multi_attr;
    public List<TagsBean> tags;
    public int is_select;
    public int is_valid;
    public int is_on_sale;
    public int stock_number;
    public int is_suit;
    public List<SuitChildGoods> suit_child_goods_list;
    public HackerGoodsBean hacker_point;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getWp_image() {
        return wp_image;
    }

    public void setWp_image(String wp_image) {
        this.wp_image = wp_image;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public GoodCatInfoBean getCat_level_column() {
        return cat_level_column;
    }

    public void setCat_level_column(GoodCatInfoBean cat_level_column) {
        this.cat_level_column = cat_level_column;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(int buy_number) {
        this.buy_number = buy_number;
    }

    public String getAttr_color() {
        return attr_color;
    }

    public void setAttr_color(String attr_color) {
        this.attr_color = attr_color;
    }

    public String getAttr_size() {
        return attr_size;
    }

    public void setAttr_size(String attr_size) {
        this.attr_size = attr_size;
    }

    public List<MultiAttrBean> getMulti_attr() {
        return multi_attr;
    }

    public void setMulti_attr(List<MultiAttrBean> multi_attr) {
        this.multi_attr = multi_attr;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public int getStock_number() {
        return stock_number;
    }

    public void setStock_number(int stock_number) {
        this.stock_number = stock_number;
    }

    public int getIs_suit() {
        return is_suit;
    }

    public void setIs_suit(int is_suit) {
        this.is_suit = is_suit;
    }

    public List<SuitChildGoods> getSuit_child_goods_list() {
        return suit_child_goods_list;
    }

    public void setSuit_child_goods_list(List<SuitChildGoods> suit_child_goods_list) {
        this.suit_child_goods_list = suit_child_goods_list;
    }

    public HackerGoodsBean getHacker_point() {
        return hacker_point;
    }

    public void setHacker_point(HackerGoodsBean hacker_point) {
        this.hacker_point = hacker_point;
    }

    /**
     * 是否勾选（结算时只计算勾选的商品）
     */
    public boolean isSelected() {
        return is_select == 1;
    }

    public void setSelected(boolean selected) {
        is_select = selected ? 1 : 0;
    }

    /**
     * 已下架或库存为 0 时不可购买
     */
    public boolean isUnavailable() {
        return is_on_sale == 0 || stock_number <= 0;
    }

    /**
     * 套装商品：有套装标记或带有子商品
     */
    public boolean isSuit() {
        return is_suit == 1 || (suit_child_goods_list != null && !suit_child_goods_list.isEmpty());
    }

    /**
     * 小计：单价 x 数量
     */
    public double getSubtotal() {
        double price;
        try {
            price = shop_price == null ? 0 : Double.parseDouble(shop_price);
        } catch (NumberFormatException e) {
            price = 0;
        }
        return new java.math.BigDecimal(String.valueOf(price)).multiply(new java.math.BigDecimal(goods_number)).doubleValue();
    }
}
