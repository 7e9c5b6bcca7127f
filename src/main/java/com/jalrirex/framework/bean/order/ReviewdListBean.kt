/*
 * Models one already-reviewed order item as a mutable bean with equality by value. equals,
 * hashCode and toString all cover the same eleven fields, so two beans with equal field values
 * compare equal and hash alike.
 */
package com.jalrirex.framework.bean.order

/**
 * Description: 已评论商品
 */
class ReviewdListBean {
    var order_id: String? = null
    var add_time: String? = null
    var get_point: Int = 0
    var goods_grid: String? = null
    var goods_id: String? = null
    var goods_sn: String? = null
    var goods_title: String? = null
    var pros: String? = null
    var rate_overall: String? = null
    var url_title: String? = null
    var goods_attr_str: String? = null

    /**
     * Identity is checked first as a shortcut. Otherwise every field must match, and a null field
     * equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is ReviewdListBean) &&
                order_id == other.order_id &&
                add_time == other.add_time &&
                get_point == other.get_point &&
                goods_grid == other.goods_grid &&
                goods_id == other.goods_id &&
                goods_sn == other.goods_sn &&
                goods_title == other.goods_title &&
                pros == other.pros &&
                rate_overall == other.rate_overall &&
                url_title == other.url_title &&
                goods_attr_str == other.goods_attr_str
    }

    /**
     * Folds the fields in declaration order as 31 * result + fieldHash, with null counting as 0.
     * For example, all strings null and get_point 0 gives 0, and Int overflow wraps. Because every
     * field is a var, editing one after the bean is used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = order_id?.hashCode() ?: 0
        result = 31 * result + (add_time?.hashCode() ?: 0)
        // get_point is an Int, so its value is added directly as its own hash.
        result = 31 * result + get_point
        result = 31 * result + (goods_grid?.hashCode() ?: 0)
        result = 31 * result + (goods_id?.hashCode() ?: 0)
        result = 31 * result + (goods_sn?.hashCode() ?: 0)
        result = 31 * result + (goods_title?.hashCode() ?: 0)
        result = 31 * result + (pros?.hashCode() ?: 0)
        result = 31 * result + (rate_overall?.hashCode() ?: 0)
        result = 31 * result + (url_title?.hashCode() ?: 0)
        result = 31 * result + (goods_attr_str?.hashCode() ?: 0)
        return result
    }

    /**
     * String templates print a null field as the text null, so an empty bean still prints every
     * field name.
     */
    override fun toString(): String =
            "ReviewdListBean(" +
                    "order_id=$order_id, " +
                    "add_time=$add_time, " +
                    "get_point=$get_point, " +
                    "goods_grid=$goods_grid, " +
                    "goods_id=$goods_id, " +
                    "goods_sn=$goods_sn, " +
                    "goods_title=$goods_title, " +
                    "pros=$pros, " +
                    "rate_overall=$rate_overall, " +
                    "url_title=$url_title, " +
                    "goods_attr_str=$goods_attr_str" +
                    ")"
}
