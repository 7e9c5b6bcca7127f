package com.jalrirex.bean.coupon;

import java.io.Serializable;

/**
 * special/get_coupon 返回的专区优惠券（接口的 result；应用内尚无读取其字段的调用方）
 */
public class SpecialCouponBean implements Serializable {
}
