package com.jalrirex.framework.module.payment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 结算页列表的一行：itemType 为行的类型(10 地址、11 支付方式、12 配送、13 优惠券与积分、15 商品、30 价格、40 页脚、
 * 41 PCC 税号、42 货到付款提示、43 钱包抵扣)，data 为该行的数据，count 为商品件数(价格行)
 */
public class CheckoutItem<T> implements MultiItemEntity {
    public int itemType;
    public T data;
    public int count;

    public CheckoutItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
