/*
 * Binds the rows of a shipping tracking list, where each CommunityListItem's type picks between a
 * warning banner row and a tracking record row. The init block registers both types, and convert
 * casts item.value to the payload that type expects before filling its TextViews. ViewStyles
 * applies a style to each TextView, chosen by the record's code for tracking rows.
 */
package com.jalrirex.framework.module.product.dialog

import strings.StringUtils
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import community.CommunityListItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import shipping.ShippingTrackingInfo
import views.ViewStyles

// 物流轨迹列表的适配器
class ShippingProcessInfoAdapter : BaseMultiItemQuickAdapter<CommunityListItem, BaseViewHolder>() {

    /**
     * These type numbers must match the item.type values handled in convert; any other type is
     * registered nowhere and gets no binding.
     */
    init {
        addItemType(11, 2131559062)// 11: 提示文字
        addItemType(                  // 12: 物流轨迹记录
            12,
            2131559044
        )
    }

    /**
     * Type 11 expects a String value and type 12 a ShippingTrackingInfo; a value of another class
     * becomes null for 11 and ends binding for 12.
     */
    public override fun convert(holder: BaseViewHolder, item: CommunityListItem) {
        when (item.type) {
            11 -> {  // 提示横幅
                val warnText = item.value as? String
                val tv = holder.getView<TextView>(R.id.tv_warn)
                tv.text = StringUtils.nullToEmpty(warnText)
                tv.textSize = 12f
                ViewStyles.applyStyle(tv, 2131296258)
                // Forces the banner row to full width on each bind.
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.itemView.setBackgroundColor(Color.WHITE)
                tv.setTextColor(Color.parseColor("#06B190"))
            }
            12 -> {  // 物流轨迹记录
                val sti = item.value as? ShippingTrackingInfo ?: return
                val tvLeft = helperView(holder, R.id.tv_left)
                val tvMiddle = helperView(holder, R.id.tv_middle)
                val tvRight = helperView(holder, R.id.tv_right)

                // Only code "0" gets the tinted background and the first style on all three
                // columns; other codes only get the second style.
                if (sti.code == "0") {   // 浅绿背景高亮
                    val bgColor = Color.parseColor("#E6F5F2")
                    tvLeft.setBackgroundColor(bgColor)
                    tvMiddle.setBackgroundColor(bgColor)
                    tvRight.setBackgroundColor(bgColor)
                    ViewStyles.applyStyle(tvMiddle, 2131296258)
                    ViewStyles.applyStyle(tvRight, 2131296258)
                    ViewStyles.applyStyle(tvLeft, 2131296258)
                } else {
                    ViewStyles.applyStyle(tvMiddle, 2131296257)
                    ViewStyles.applyStyle(tvRight, 2131296257)
                    ViewStyles.applyStyle(tvLeft, 2131296257)
                }
                // 填充文本
                tvLeft.text = StringUtils.nullToEmpty(sti.leftText)
                tvMiddle.text = StringUtils.nullToEmpty(sti.middleText)
                tvRight.text = StringUtils.nullToEmpty(sti.rightText)
            }
        }
    }

    private fun helperView(holder: BaseViewHolder, id: Int): TextView = holder.getView(id)

}
