package com.fz.common.view.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.fz.common.utils.asFloatOrDefault

/**
 * dp/sp 转 px 的实现，DimensionUtilsKt 的扩展函数都落到这里。
 * 值可以是数字或数字字符串；转换失败时用默认值（同样按 dp/sp 换算）。
 */
internal object DimensionConverter {

    private fun res(resources: Resources?): Resources = resources ?: Resources.getSystem()

    fun dpToPx(resources: Resources?, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, res(resources).displayMetrics)

    fun dpToPxInt(resources: Resources?, value: Int): Int = (dpToPx(resources, value.toFloat()) + 0.5f).toInt()

    fun spToPx(resources: Resources?, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, res(resources).displayMetrics)

    fun spToPxInt(resources: Resources?, value: Int): Int = (spToPx(resources, value.toFloat()) + 0.5f).toInt()

    fun toDimensionFloat(value: Any?, defaultDPToPxVal: Float): Float =
        toDimensionFloatWithResources(value, Resources.getSystem(), defaultDPToPxVal)

    fun toDimensionFloatWithContext(value: Any?, context: Context, defaultDPToPxVal: Float): Float =
        toDimensionFloatWithResources(value, context.resources, defaultDPToPxVal)

    fun toDimensionFloatWithResources(value: Any?, resources: Resources, defaultDPToPxVal: Float): Float =
        dpToPx(resources, value.asFloatOrDefault(defaultDPToPxVal))

    fun toDimensionInt(value: Any?, defaultDPToPxVal: Int): Int =
        toDimensionIntWithResources(value, Resources.getSystem(), defaultDPToPxVal)

    fun toDimensionIntWithContext(value: Any?, context: Context, defaultDPToPxVal: Int): Int =
        toDimensionIntWithResources(value, context.resources, defaultDPToPxVal)

    fun toDimensionIntWithResources(value: Any?, resources: Resources, defaultDPToPxVal: Int): Int =
        (toDimensionFloatWithResources(value, resources, defaultDPToPxVal.toFloat()) + 0.5f).toInt()

    fun toSpFloat(value: Any?, defaultDPToPxVal: Float): Float =
        toSpFloatWithResources(value, Resources.getSystem(), defaultDPToPxVal)

    fun toSpFloatWithContext(value: Any?, context: Context, defaultDPToPxVal: Float): Float =
        toSpFloatWithResources(value, context.resources, defaultDPToPxVal)

    fun toSpFloatWithResources(value: Any?, resources: Resources, defaultDPToPxVal: Float): Float =
        spToPx(resources, value.asFloatOrDefault(defaultDPToPxVal))

    fun toSpInt(value: Any?, defaultDPToPxVal: Int): Int =
        toSpIntWithResources(value, Resources.getSystem(), defaultDPToPxVal)

    fun toSpIntWithContext(value: Any?, context: Context, defaultDPToPxVal: Int): Int =
        toSpIntWithResources(value, context.resources, defaultDPToPxVal)

    fun toSpIntWithResources(value: Any?, resources: Resources, defaultDPToPxVal: Int): Int =
        (toSpFloatWithResources(value, resources, defaultDPToPxVal.toFloat()) + 0.5f).toInt()
}
