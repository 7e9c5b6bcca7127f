/*
 * Layout manager whose smooth scrolls end with the target item centred in the list instead of
 * aligned to an edge.
 */
package com.jalrirex.framework.module.product.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager

class SwimmingTopBottomFragmentGetLayoutManagerClosure(context: Context?) : CustomLinearLayoutManager(context, 0) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Every smooth scroll goes through CenterSmoothScroller, so the snap preference passed by
        // the framework has no effect.
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Each midpoint is half the extent plus the start. For example, a box spanning 0..400
            // and a view spanning 500..600 give 200 and 550, so the result is -350, which moves
            // the view back to the centre.
            val boxMiddle = (boxEnd - boxStart) / 2 + boxStart
            val viewMiddle = (viewEnd - viewStart) / 2 + viewStart
            return boxMiddle - viewMiddle
        }
    }
}
