/*
 * List item model for coupon screens: type selects one of the five view kinds below, handed to the
 * adapter through getItemType, and value carries that row's data of any type.
 */
package com.jalrirex.framework.module.coupon.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.framework.remote.config.base.NetBaseBean;

public class CouponEntity<T> extends NetBaseBean implements MultiItemEntity {

    public static final int AVAILABLE_COUPON = 1;       //可领取优惠券
    public static final int UNAVAILABLE_COUPON = 2;     //不可领取优惠券
    public static final int TITLE = 3;                  //标题
    public static final int SPACE = 4;                //间距
    public static final int MY_COUPON = 5;            //已领取的优惠券

    public T value;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
