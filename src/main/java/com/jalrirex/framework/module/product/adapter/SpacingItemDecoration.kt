/*
 * Sets horizontal item offsets from two dimension resources, so the list's first item is inset
 * from the edge and every item is spaced from the next.
 */
package com.jalrirex.framework.module.product.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrirex.util.ResourceUtils

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    // Leading inset before the first item, trailing gap after every item
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed, so
        // such a view gets no left inset.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left = ResourceUtils.getDimensionPixelSize(2131165288)
        outRect.right = ResourceUtils.getDimensionPixelSize(2131165936)
    }
}
