/*
 * Gives Resources? and Any? receivers extension shortcuts that forward unchanged to
 * DimensionConverter for dp and sp conversions. Dimension float, dimension int, sp float and sp
 * int each come in three overloads taking no source, a Context or a Resources, and each overload
 * maps to a differently named converter method. A null Resources receiver is passed on as null.
 */
package com.fz.common.view.utils

import android.content.Context
import android.content.res.Resources

fun Resources?.dpToPx(value: Float): Float = DimensionConverter.dpToPx(this, value)

fun Any?.toDimensionFloat(defaultDPToPxVal: Float): Float =
    DimensionConverter.toDimensionFloat(this, defaultDPToPxVal)

fun Any?.toDimensionFloat(context: Context, defaultDPToPxVal: Float): Float =
    DimensionConverter.toDimensionFloatWithContext(this, context, defaultDPToPxVal)

fun Any?.toDimensionFloat(resources: Resources, defaultDPToPxVal: Float): Float =
    DimensionConverter.toDimensionFloatWithResources(this, resources, defaultDPToPxVal)

/**
 * Overload resolution picks this over the Float version by argument type: dpToPx(4) lands here and
 * calls dpToPxInt, while dpToPx(4f) goes to the Float version.
 */
fun Resources?.dpToPx(value: Int): Int = DimensionConverter.dpToPxInt(this, value)

fun Any?.toDimensionInt(defaultDPToPxVal: Int): Int =
    DimensionConverter.toDimensionInt(this, defaultDPToPxVal)

fun Any?.toDimensionInt(context: Context, defaultDPToPxVal: Int): Int =
    DimensionConverter.toDimensionIntWithContext(this, context, defaultDPToPxVal)

fun Any?.toDimensionInt(resources: Resources, defaultDPToPxVal: Int): Int =
    DimensionConverter.toDimensionIntWithResources(this, resources, defaultDPToPxVal)

fun Resources?.spToPx(value: Float): Float = DimensionConverter.spToPx(this, value)

/**
 * The sp functions also take their fallback as defaultDPToPxVal and pass it straight to the sp
 * methods of DimensionConverter.
 */
fun Any?.toSpFloat(defaultDPToPxVal: Float): Float =
    DimensionConverter.toSpFloat(this, defaultDPToPxVal)

fun Any?.toSpFloat(context: Context, defaultDPToPxVal: Float): Float =
    DimensionConverter.toSpFloatWithContext(this, context, defaultDPToPxVal)

fun Any?.toSpFloat(resources: Resources, defaultDPToPxVal: Float): Float =
    DimensionConverter.toSpFloatWithResources(this, resources, defaultDPToPxVal)

fun Resources?.spToPx(value: Int): Int = DimensionConverter.spToPxInt(this, value)

fun Any?.toSpInt(defaultDPToPxVal: Int): Int =
    DimensionConverter.toSpInt(this, defaultDPToPxVal)

fun Any?.toSpInt(context: Context, defaultDPToPxVal: Int): Int =
    DimensionConverter.toSpIntWithContext(this, context, defaultDPToPxVal)

fun Any?.toSpInt(resources: Resources, defaultDPToPxVal: Int): Int =
    DimensionConverter.toSpIntWithResources(this, resources, defaultDPToPxVal)
