/*
 * Fades pages by their distance from the center: the centered page is fully opaque, and opacity
 * falls linearly to half at one page away and beyond.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.View
import androidx.viewpager.widget.ViewPager

object FadePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when {
            position < -1 ->
                view.alpha = 0.5f
            // Example: position -0.4 gives 1 + 0.5 × -0.4 = 0.8.
            position <= 0 ->
                view.alpha = 1 + 0.5f * position
            position <= 1 ->
                view.alpha = 1 - 0.5f * position
            else ->
                view.alpha = 0.5f
        }
    }
}
