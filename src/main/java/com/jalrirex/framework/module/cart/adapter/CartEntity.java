package com.jalrirex.framework.module.cart.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 购物车列表的一项：类型与数据（商品行为 CartGoodsBean）
 */
public class CartEntity<T> implements MultiItemEntity {
    /** 购物车商品 */
    public static final int TYPE_GOODS = 1;

    public final int itemType;
    public final T data;

    public CartEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
