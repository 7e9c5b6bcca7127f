/*
 * Offers View, Context, ViewGroup and Any? extension shortcuts for visibility animation, resource
 * lookup, layout inflation, and setting size, padding, margins, click listeners, enabled state and
 * visibility. Each function only forwards its receiver and arguments, in the same order, to the
 * same-named ViewExtensions method, and nullable receivers are passed through as null.
 */
package com.fz.common.view.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px

/**
 * callbackBlock runs with an AnimationCallbacks<View> receiver, so callers set handlers inside it,
 * for example setOnEnd { }; null, the default, is forwarded as is.
 */
fun View.animateWithListener(isVisible: Boolean, duration: Long, callbackBlock: (AnimationCallbacks<View>.() -> Unit)? = null) {
    ViewExtensions.animateWithListener(this, isVisible, duration, callbackBlock)
}

/**
 * delay is an Int while duration is a Long, and both are forwarded without conversion.
 */
fun View.animateWithDelay(isVisible: Boolean, delay: Int, duration: Long, callbackBlock: (AnimationCallbacks<View>.() -> Unit)? = null) {
    ViewExtensions.animateWithDelay(this, isVisible, delay, duration, callbackBlock)
}

@ColorInt
fun View.getViewColor(@ColorRes resourceId: Int): Int {
    return ViewExtensions.getViewColor(this, resourceId)
}

fun View?.getViewDimensionPixelSize(@DimenRes resourceId: Int): Int {
    return ViewExtensions.getViewDimensionPixelSize(this, resourceId)
}

fun View?.getViewDrawable(@DrawableRes resourceId: Int): Drawable? {
    return ViewExtensions.getViewDrawable(this, resourceId)
}

fun Context.inflateView(@LayoutRes resource: Int): View {
    return ViewExtensions.inflateView(this, resource)
}

fun ViewGroup.inflateViewInGroup(@LayoutRes resource: Int): View {
    return ViewExtensions.inflateViewInGroup(this, resource)
}

fun Any?.isEmptyObject(): Boolean {
    return ViewExtensions.isEmptyObject(this)
}

fun View.isLaidOut(): Boolean {
    return ViewExtensions.isLaidOut(this)
}

fun View?.setEnabledState(isEnabled: Boolean) {
    ViewExtensions.setEnabledState(this, isEnabled)
}

fun View?.setWidth(@Px widthPx: Int) {
    ViewExtensions.setWidth(this, widthPx)
}

fun View?.setHeight(heightPx: Int) {
    ViewExtensions.setHeight(this, heightPx)
}

/**
 * Arguments follow left, top, right, bottom order, as in View.setPadding.
 */
fun View?.setPaddingAll(left: Int, top: Int, right: Int, bottom: Int) {
    ViewExtensions.setPaddingAll(this, left, top, right, bottom)
}

fun View?.setMarginLeft(@Px marginLeftPx: Int) {
    ViewExtensions.setMarginLeft(this, marginLeftPx)
}

fun View?.setMarginTop(@Px marginTopPx: Int) {
    ViewExtensions.setMarginTop(this, marginTopPx)
}

fun View?.setMarginRight(@Px marginRightPx: Int) {
    ViewExtensions.setMarginRight(this, marginRightPx)
}

fun View?.setOnClickListenerSafe(listener: View.OnClickListener?) {
    ViewExtensions.setOnClickListenerSafe(this, listener)
}

/**
 * The receiver is passed as the first argument, and the spread operator hands the views array on
 * as a vararg rather than as a single element.
 */
fun Any?.setClickListenerOnViews(listener: View.OnClickListener?, vararg views: View?) {
    ViewExtensions.setClickListenerOnViews(this, listener, *views)
}

fun View?.setMarginBottom(@Px marginBottomPx: Int) {
    ViewExtensions.setMarginBottom(this, marginBottomPx)
}

fun View?.setPaddingLeft(@Px paddingPx: Int) {
    ViewExtensions.setPaddingLeft(this, paddingPx)
}

fun View?.setPaddingTop(@Px paddingPx: Int) {
    ViewExtensions.setPaddingTop(this, paddingPx)
}

fun View?.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    ViewExtensions.setMargins(this, left, top, right, bottom)
}

fun View?.setMarginsPx(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
    ViewExtensions.setMarginsPx(this, left, top, right, bottom)
}

fun View?.setVisible(isVisible: Boolean) {
    ViewExtensions.setVisible(this, isVisible)
}
