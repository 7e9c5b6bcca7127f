package com.jalrirex.util

/**
 * 值转换
 */
object ValueUtils {
    /** 任意值的文本，null 为 "" */
    @JvmStatic
    fun toText(value: Any?): String = value?.toString() ?: ""
}
