/*
 * Helpers that fill a DeepLinkBean from a query string. parseQueryInto splits the text into pairs
 * and passes each one to setFieldValue. setFieldValue finds a declared String field of the same
 * name by reflection and stores the value after running it through decodeUrl.
 */
package app.deeplink

import com.fz.common.utils.urlDecode
import com.jalrirex.deeplink.DeepLinkBean
import java.lang.reflect.Field
import com.jalrirex.util.CollectionUtils
import com.jalrirex.util.StringUtils

/**
 * Runs urlDecode twice, so text that was encoded twice comes back plain.
 */
fun String.decodeUrl(): String {
    return this.urlDecode().urlDecode()
}

/**
 * 通过反射给名为[key]的String字段赋值
 */
fun DeepLinkBean.setFieldValue(key: String, value: String) {
    try {
        // declaredFields covers only fields declared on the bean's own runtime class, not
        // inherited ones. Matching stops at the first field with that name, and a non-String field
        // of that name is left unchanged. Errors are printed and swallowed.
        val fields: Array<Field> = this.javaClass.declaredFields
        var field: Field
        for (f in fields) {
            field = f
            if (f.name == key) {
                if (field.type === String::class.java) {
                    field.isAccessible = true
                    field[this] = value.decodeUrl()
                }
                break
            }
        }
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 解析url的query参数并写入对应字段
 */
fun DeepLinkBean.parseQueryInto(rawQuery: CharSequence) {
    var queryUrl = rawQuery
    // Only these prefixes have everything up to the first "?" removed. Any other input is split as
    // it stands.
    if (queryUrl.startsWith("shopapp://") || queryUrl.startsWith("http://") || queryUrl.startsWith(
            "https://"
        )
    ) {
        val index = queryUrl.indexOf("?")
        if (index > -1) {
            queryUrl = queryUrl.subSequence(index + 1, queryUrl.length).toString()
        }
    }
    val array = queryUrl.split("&".toRegex()).toTypedArray()
    if (CollectionUtils.isNotEmpty(array)) {
        for (string in array) {
            // Kotlin's split keeps empty pieces, so "a=" gives two parts with an empty value.
            val parameter = string.split("=".toRegex()).toTypedArray()
            if (parameter.size == 2) {
                val key = parameter[0]
                val value = parameter[1]
                if (StringUtils.isValid(key) && StringUtils.isValid(value)) {
                    this.setFieldValue(key, value)
                }
            } else if (parameter.size == 1) {
                // A piece with no "=" is treated as a leftover of a value that contained "&". For
                // example, "name=Shoes&Kids&url=x" first sets name to "Shoes", and then "Kids"
                // turns it into "Shoes&Kids". If "url=" appears nowhere, the bare piece becomes
                // url instead.
                if (queryUrl.contains("url=")) {
                    val value = parameter[0]
                    if (StringUtils.isValid(value)) {
                        this.setFieldValue("name", name + "&" + value)
                    }
                } else {
                    val value = parameter[0]
                    if (StringUtils.isValid(value)) {
                        this.setFieldValue("url", value)
                    }
                }
            } else {
                // More than one "=" means the value itself holds "=", so everything after the
                // first "key=" is kept. For example, "url=a?b=c" sets url to "a?b=c".
                val key = parameter[0]
                val removeChar = key + "="
                val value =
                    string.substring(if (StringUtils.isValid(key)) removeChar.length else 0)
                if (StringUtils.isValid(key) && string.length > removeChar.length) {
                    this.setFieldValue(key, value)
                }
            }
        }
    }
}
