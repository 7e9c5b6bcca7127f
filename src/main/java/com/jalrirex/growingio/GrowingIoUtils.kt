package com.jalrirex.growingio

/**
 * GrowingIO 上报值：空值记为 "null"
 */
object GrowingIoUtils {
    @JvmStatic
    fun toValue(value: Any?): String {
        val text = value?.toString()
        return if (text.isNullOrEmpty()) "null" else text
    }

    /** 属性值（颜色、尺码等），无则 "null" */
    @JvmStatic
    fun toAttrValue(value: Any?): String = toValue(value)
}
