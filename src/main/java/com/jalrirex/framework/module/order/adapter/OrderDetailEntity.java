/*
 * Wraps one value of any type as a typed row for a multi-type order detail list: getItemType
 * returns the type field, whose named values are the constants below, while the other public
 * fields carry per-row display data such as currency, exchange rate, margins and suit divider
 * flags.
 */
package com.jalrirex.framework.module.order.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.framework.remote.config.base.NetBaseBean;

public class OrderDetailEntity<T> extends NetBaseBean implements MultiItemEntity {

    public static final int ORDER_ADDRESS = 1;

    public static final int TRACKING = 2;

    public static final int ORDER_OTHER_INFO = 3;

    public static final int GOODS_ITEM_BUTTON = 4;

    /**
     * Values 1 to 10 are each used by exactly one constant, so no two row kinds share a type.
     */
    public static final int ORDER_BANNER = 9;

    public static final int ORDER_GOODS_STATUS = 5;

    public static final int ORDER_GOODS = 6;

    public static final int ORDER_TOTAL_COST = 7;

    public static final int ORDER_SPACE = 8;

    public static final int ORDER_UNPACKING_TIP = 10;

    public T value;

    public int type;

    public int curOrder; //当期订单 总订单

    public int goodSizes;

    public int goodTotalSize;

    public String orderCurrency;

    public String autoCancelReason;

    /** 订单的汇率（商品价格按订单币种显示） */
    public com.jalrirex.bean.stystem.ExchangeBean order_exchange;

    public int marginTop;

    public int marginBottom;

    /** 套装商品的上、下分隔线 */
    public boolean isShowSuitTopLine;

    public boolean isShowSuitBottomLine;

    @Override
    public int getItemType() {
        return type;
    }

}
