package com.jalrirex.framework.module.coupon.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirex.R

/**
 * 推荐商品三列网格的间距：头部（占满一行的条目）不留间距，商品四周留半个间距
 */
class RecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION
            || layoutManager.spanSizeLookup.getSpanSize(position) == layoutManager.spanCount) {
            return
        }
        val half = view.resources.getDimensionPixelSize(R.dimen.size4)
        outRect.set(half, half, half, half)
    }
}
