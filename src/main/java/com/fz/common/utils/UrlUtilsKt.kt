package com.fz.common.utils

import android.net.Uri
import java.net.URLDecoder

/**
 * 按 UTF-8 解码 url 编码的字符串，解码失败时原样返回
 */
fun String.urlDecode(): String {
    return try {
        URLDecoder.decode(this, "UTF-8")
    } catch (e: Exception) {
        this
    }
}

/**
 * 取 uri 的 query 参数，没有时为空串
 */
fun getQueryParam(uri: Uri, name: String): String {
    return try {
        uri.getQueryParameter(name) ?: ""
    } catch (e: UnsupportedOperationException) {
        ""
    }
}
