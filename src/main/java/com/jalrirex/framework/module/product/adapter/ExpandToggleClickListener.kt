/*
 * Toggles a description between collapsed and fully expanded on each click, flipping the clicked
 * view's selected state and rotating the indicator to match it.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.View
import android.widget.TextView
import com.jalrirex.framework.widget.RotateIndicatorTextView
import com.jalrirex.util.ClickListener

class ExpandToggleClickListener(private val rotateView: RotateIndicatorTextView, private val descriptionView: TextView) : ClickListener() {
    override fun onClicked(view: View) {
        val selected = !view.isSelected
        view.isSelected = selected
        rotateView.setRotated(selected)
        // Selected shows every line, and unselected collapses back to four.
        if (selected) descriptionView.maxLines = Int.MAX_VALUE else descriptionView.maxLines = 4
    }
}
