package com.jalrirex.bean.coupon;

import java.io.Serializable;

/**
 * goods/get_coupon 返回的商品优惠券弹窗（接口的 result；应用内尚无读取其字段的调用方）
 */
public class GoodsCouponBean implements Serializable {
}
