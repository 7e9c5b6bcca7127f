/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only:
 * the small helpers its adapters import from com.chad.library.adapter.base.util.
 */
package com.chad.library.adapter.base.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** dp to pixels, by the screen's density */
fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** a drawable of this view's context */
fun View.getDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

/** a dimension of the adapter's context, in pixels */
fun com.chad.library.adapter.base.BaseQuickAdapter<*, *>.getDimens(@androidx.annotation.DimenRes id: Int): Int =
    context.resources.getDimensionPixelSize(id)
