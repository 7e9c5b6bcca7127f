/*
 * Binds a category tree where type 4353 rows are parent categories with an expand arrow and type
 * 4354 rows are leaf categories with a check icon. Both row types indent their title by tree
 * depth. Each row stores its layoutPosition under TAG_POSITION so the click listeners attached
 * here can find the bound item. The leaf row whose item_id matches selectedId gets the check icon.
 */
package com.jalrirex.framework.module.geshop.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cf.b_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.adapter.base.BaseMultistageTreeAdapter
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData
import t8.a_2
import util.DimenUtils

class GeShopCategoriesAdapter(context: FragmentActivity) : BaseMultistageTreeAdapter<GeShopFilterData>(mutableListOf()) {
    /**
     * Pixel sizes are computed once from the activity at construction. They feed the indent
     * formula used by both row types.
     */
    private var baseIndent = DimenUtils.dp2px(context, 16)
    private var indentStep = DimenUtils.dp2px(context, 8)

    /**
     * The caller sets this to mark a leaf category and then rebinds. Null matches no row.
     */
    var selectedId: String? = null

    init {
        addItemType(4353, R.layout.item_ge_shop_categories)
        addItemType(4354, R.layout.item_ge_shop_categories_2)
    }

    override fun convert(holder: BaseViewHolder, item: GeShopFilterData) {
        when (holder.itemViewType) {
            //大类
            4353 -> {
                val depth = item.getDepth()
                // Each extra depth level adds baseIndent minus indentStep, which is 8dp here.
                // Depth 1 gives 16dp, depth 2 gives 32 − 8 = 24dp, and depth 3 gives 48 − 16 =
                // 32dp.
                val indent = baseIndent * depth - (depth - 1) * indentStep
                val tvCategory = holder.getView<TextView>(R.id.ctv_title)
                val params = tvCategory.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = indent
                tvCategory.layoutParams = params
                holder.setText(R.id.ctv_title, item.item_title)
                holder.setImageResource(R.id.iv_arrow, if (item.isExpanded) R.drawable.ic_triangle_up else R.drawable.ic_arrow_down_gray)
                val leftIconPosition = holder.layoutPosition

                // The position is tagged on the title view, not the whole row, so the title
                // listener and the arrow listener each receive their own context.
                tvCategory.setTag(R.id.TAG_POSITION, leftIconPosition)
                tvCategory.setOnClickListener(cf.a_2(this))
                holder.getView<View>(R.id.iv_arrow).setOnClickListener(b_2(holder, item, this))
            }
            //小类
            4354 -> {
                val depth = item.getDepth()
                val indent = baseIndent * depth - (depth - 1) * indentStep
                val tvCategory = holder.getView<TextView>(R.id.ctv_title)
                val params = tvCategory.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = indent
                tvCategory.layoutParams = params
                holder.setText(R.id.ctv_title, item.item_title)

                val leftIconPosition = holder.layoutPosition

                // The ids are compared ignoring case. Every non-matching row has its icon cleared
                // with resource 0, so a recycled view does not keep a stale check mark.
                if (item.item_id.equals(selectedId, true)) {
                    holder.setImageResource(R.id.iv_img_check, R.drawable.ic_sel_common)
                } else {
                    holder.setImageResource(R.id.iv_img_check, 0)
                }
                holder.itemView.setTag(R.id.TAG_POSITION, leftIconPosition)
                holder.itemView.setOnClickListener(a_2(this, 21))
            }
        }
    }
}
