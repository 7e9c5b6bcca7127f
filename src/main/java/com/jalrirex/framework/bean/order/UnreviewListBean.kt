/*
 * Models one order item that is still waiting for a review, with an optional reward coupon and a
 * point count. Equality, hashing and toString cover the same nine fields in the same order.
 */
package com.jalrirex.framework.bean.order

import com.jalrirex.bean.order.ReviewRewardCoupon

/**
 * Description: 待评论商品
 */
class UnreviewListBean {
    var coupon_msg: ReviewRewardCoupon? = null
    var goods_attr_str: String? = null
    var goods_grid: String? = null
    var goods_id: String? = null
    var goods_sn: String? = null
    var goods_thumb: String? = null
    var goods_title: String? = null
    var order_id: String? = null
    var point_msg: Int = 0

    /**
     * coupon_msg is compared with ==, so this result also depends on the equals method of
     * ReviewRewardCoupon.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is UnreviewListBean) &&
                coupon_msg == other.coupon_msg &&
                goods_attr_str == other.goods_attr_str &&
                goods_grid == other.goods_grid &&
                goods_id == other.goods_id &&
                goods_sn == other.goods_sn &&
                goods_thumb == other.goods_thumb &&
                goods_title == other.goods_title &&
                order_id == other.order_id &&
                point_msg == other.point_msg
    }

    /**
     * Uses the same fold as ReviewdListBean: multiply by 31, then add the field's hash, with null
     * counting as 0. coupon_msg adds its own hashCode, so this hash matches equals only if that
     * type's hash matches its equals.
     */
    override fun hashCode(): Int {
        var result = coupon_msg?.hashCode() ?: 0
        result = 31 * result + (goods_attr_str?.hashCode() ?: 0)
        result = 31 * result + (goods_grid?.hashCode() ?: 0)
        result = 31 * result + (goods_id?.hashCode() ?: 0)
        result = 31 * result + (goods_sn?.hashCode() ?: 0)
        result = 31 * result + (goods_thumb?.hashCode() ?: 0)
        result = 31 * result + (goods_title?.hashCode() ?: 0)
        result = 31 * result + (order_id?.hashCode() ?: 0)
        // point_msg is an Int and is added as it is.
        result = 31 * result + point_msg
        return result
    }

    override fun toString(): String =
            "UnreviewListBean(" +
                    "coupon_msg=$coupon_msg, " +
                    "goods_attr_str=$goods_attr_str, " +
                    "goods_grid=$goods_grid, " +
                    "goods_id=$goods_id, " +
                    "goods_sn=$goods_sn, " +
                    "goods_thumb=$goods_thumb, " +
                    "goods_title=$goods_title, " +
                    "order_id=$order_id, " +
                    "point_msg=$point_msg" +
                    ")"

}
