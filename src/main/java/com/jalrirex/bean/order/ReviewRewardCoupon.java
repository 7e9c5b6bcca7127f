package com.jalrirex.bean.order;

import java.util.Objects;

/**
 * 评论奖励的优惠券信息（待评论商品的 coupon_msg）
 * 与优惠券列表的 coupon_msg 同形：金额、文案、文案中待替换的占位符
 */
public class ReviewRewardCoupon {

    public String amount;
    public String msg;
    public String replace;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReviewRewardCoupon)) return false;
        ReviewRewardCoupon that = (ReviewRewardCoupon) o;
        return Objects.equals(amount, that.amount) && Objects.equals(msg, that.msg)
                && Objects.equals(replace, that.replace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, msg, replace);
    }

    @Override
    public String toString() {
        return "ReviewRewardCoupon{amount='" + amount + "', msg='" + msg + "', replace='" + replace + "'}";
    }
}
