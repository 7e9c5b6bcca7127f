@file:JvmName("TextExt")

package com.jalrirex.util

/**
 * 文本有内容: 非 null 且不全是空白
 */
fun CharSequence?.hasContent(): Boolean = !this.isNullOrBlank()
