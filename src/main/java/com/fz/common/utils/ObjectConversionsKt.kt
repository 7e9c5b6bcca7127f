/*
 * Turns any value, including null and text widgets, into a Double, Float, Int, Long or String,
 * falling back to zero, "" or a caller default when that fails. Each plain function calls its
 * OrDefault twin. The numeric ones parse Strings directly and send other non-numeric values
 * through asString() first.
 */
package com.fz.common.utils

import android.widget.EditText
import android.widget.TextView

fun Any?.asDouble(): Double {
    return asDoubleOrDefault(0.0)
}

fun Any?.asDoubleOrDefault(defaultVal: Double): Double {
    // Null reaches the else branch, where asString() yields "" and its parse throws
    // NumberFormatException, so defaultVal comes back.
    return when (this) {
        is Double -> return this
        is Number -> return toDouble()
        is String -> return try { toDouble() } catch (e: Exception) { defaultVal }
        else -> return try { asString().toDouble() } catch (e: NumberFormatException) { defaultVal }
    }
}

fun Any?.asFloat(): Float {
    return asFloatOrDefault(0.0F)
}

fun Any?.asFloatOrDefault(defaultVal: Float): Float {
    return when (this) {
        is Float -> return this
        is Number -> return toFloat()
        is String -> return try { toFloat() } catch (e: Exception) { defaultVal }
        else -> return try { asString().toFloat() } catch (e: NumberFormatException) { defaultVal }
    }
}

fun Any?.asInt(): Int {
    return asIntOrDefault(0)
}

fun Any?.asIntOrDefault(defaultVal: Int): Int {
    // Strings parse as Double and then truncate, so "3.9" gives 3, but other objects' text goes
    // through toInt, where "3.9" falls to defaultVal.
    return when (this) {
        is Int -> return this
        is Number -> return toInt()
        is String -> return try { toDouble().toInt() } catch (e: Exception) { defaultVal }
        else -> return try { asString().toInt() } catch (e: NumberFormatException) { defaultVal }
    }
}

fun Any?.asLong(): Long {
    return asLongOrDefault(0L)
}

fun Any?.asLongOrDefault(defaultVal: Long): Long {
    return when (this) {
        is Long -> return this
        is Number -> return toLong()
        else -> return try {
            // Unlike asIntOrDefault, Strings parse with toLong directly, so "3.9" yields
            // defaultVal.
            if (this is String) toLong() else asString().toLong()
        } catch (e: NumberFormatException) { defaultVal }
    }
}

fun Any?.asString(): String {
    return asStringOrDefault("")
}

fun Any?.asStringOrDefault(defaultVal: String): String {
    return when (this) {
        is String -> return this
        is EditText -> return text.toString()
        is TextView -> return text.toString()
        null -> return defaultVal
        else -> return toString()
    }
}

fun String?.toInt(defaultVal: Int): Int {
    // Surrounding whitespace is trimmed first, so " 12 " gives 12; null or non-integer text gives
    // defaultVal.
    return this?.trim()?.toIntOrNull() ?: defaultVal
}
