package com.jalrirex.framework.module.cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 满减/促销活动商品页（SaleAdapter）的一行：type 1 为商品数（value 是 Integer），type 2 为商品（value 是 ProductBean）
 */
public class SaleListItem implements MultiItemEntity {
    public int type;
    public Object value;

    public SaleListItem(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
