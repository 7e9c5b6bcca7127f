/*
 * Reports whether a view currently lays out right to left, using ViewCompat.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package app.media

import android.view.View
import androidx.core.view.ViewCompat

fun View.isLayoutRtl(): Boolean {
  return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
}
