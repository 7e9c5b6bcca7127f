package com.jalrirex.bean.community

/**
 * Description: reviewList item - sizeInfo entity
 */
data class ReviewSizeInfo(val size_info_label: String?, val size_info_value: String?)
