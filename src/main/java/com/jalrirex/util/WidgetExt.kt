@file:JvmName("WidgetExt")

package com.jalrirex.util

import android.content.res.Resources
import android.view.View
import android.widget.TextView

/**
 * 输入框的文本（null 时为空串）
 */
fun TextView?.textString(): String = this?.text?.toString() ?: ""

/**
 * 列表非 null 且有元素
 */
fun Collection<*>?.hasElements(): Boolean = this != null && this.isNotEmpty()

/**
 * Map 非 null 且有条目
 */
fun Map<*, *>?.hasEntries(): Boolean = this != null && this.isNotEmpty()

/**
 * 视图所在的资源
 */
fun View?.findResources(): Resources? = this?.resources

/**
 * dp 转为像素（整数）
 */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * 小数 dp 转为像素，至少 1 像素
 */
fun View.decimalDpToPx(dp: Float): Int = Math.max(1, (dp * resources.displayMetrics.density + 0.5f).toInt())
