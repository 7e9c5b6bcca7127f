package com.jalrirex.framework.bean.cart;

/** 购物车/收藏操作后返回的数据 */
public class CartData implements java.io.Serializable {
    public int cart_total_number;
    public String goods_id;
    public int is_collect;
    public int collect_count;

    public int getCart_total_number() {
        return cart_total_number;
    }

    public void setCart_total_number(int cart_total_number) {
        this.cart_total_number = cart_total_number;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    /**
     * 操作后该商品是否在收藏中
     */
    public boolean isCollected() {
        return is_collect == 1;
    }
}
