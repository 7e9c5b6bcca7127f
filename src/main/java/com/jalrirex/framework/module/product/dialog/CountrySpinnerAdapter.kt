/*
 * Binds a list of CountryNew entries to rows. Each row shows its region name in 12sp grey text at
 * full row width, and a trailing check drawable marks only the row whose region_id equals
 * selectedRegionId.
 */
package com.jalrirex.framework.module.product.dialog

import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.TextViewUtils
import com.jalrirex.R
import com.jalrirex.bean.address.CountryNew

/**
 * 描述：国家选择
 */
class CountrySpinnerAdapter 
    :
    BaseQuickAdapter<CountryNew, BaseViewHolder>(R.layout.item_dialog_country_spinner) {

    /**
     * 当前选中的地区ID
     */
    var selectedRegionId: String = ""

    override fun convert(holder: BaseViewHolder, item: CountryNew) {
        val textView = holder.getView<TextView>(R.id.tv_country)
        // selectedRegionId is compared only while a row is bound, so after changing it the rows
        // must be rebound before the check mark moves.
        val isSelected = selectedRegionId == item.region_id
        textView.text = item.region_name
        textView.textSize = 12f
        holder.itemView.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        textView.setTextColor(getColor(R.color.grey_0))
        TextViewUtils.setDrawableEnd(textView, if (isSelected) R.drawable.address_success_icon else 0)
    }

}
