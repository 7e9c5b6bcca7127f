package com.jalrirex.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalrirex.R;
import com.jalrirex.bean.order.ReviewRewardCoupon;

/**
 * 待评论商品（ReviewAdapterPending）的评论奖励文案：积分与优惠券（coupon_msg 的文案中 replace 占位符换成金额）；
 * 都没有时为空
 */
public final class TextFormatUtil {

    private TextFormatUtil() {
    }

    public static String format(Context context, int point, ReviewRewardCoupon coupon) {
        StringBuilder text = new StringBuilder();
        if (point > 0 && context != null) {
            text.append(context.getString(R.string.review_reward_points_12r, point));
        }
        if (coupon != null && !TextUtils.isEmpty(coupon.msg)) {
            String couponText = TextUtils.isEmpty(coupon.replace) ? coupon.msg
                    : coupon.msg.replace(coupon.replace, coupon.amount == null ? "" : coupon.amount);
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(couponText);
        }
        return text.toString();
    }
}
