/*
 * Binds advertising slot items into cells sized for a four-column row and overrides the
 * container's layout size on every bind. Width is the screen width minus the gaps and end padding,
 * split four ways. Height keeps a 108:80 ratio to that width. Both sizes are computed lazily once
 * per adapter instance, and the optional listener is told about each bound item.
 */
package com.jalrirex.framework.module.product.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getDimens
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.home.CmsAdvertisingPit
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.adapter.OnItemBindListener
import com.jalrirex.util.ScreenUtils2 as ScreenUtils
import com.jalrirex.util.StringUtils
import java.math.BigDecimal

class CategoryAllBannerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(2131558839) {

    var clickListener: OnItemBindListener<CmsAdvertisingPit>? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val spanCount = 4

    private val itemWidth: Int by lazy {
        val totalWidth = ScreenUtils.getScreenWidth()
        val horizontalSpacing = getDimens(2131166210)
        val endSpacing = getDimens(2131166216)
        // Four cells need a gap before each cell plus one after the last, hence spanCount + 1
        // gaps.
        val totalSpacing = horizontalSpacing * (spanCount + 1)
        val totalEndPadding = endSpacing * 2
        val availableWidth = totalWidth - totalSpacing - totalEndPadding
        // Integer division drops the remainder: a 1080 px screen with 10 px gaps and 16 px end
        // spacing gives 1080 - 50 - 32 = 998, so each cell is 249 px.
        availableWidth / spanCount
    }

    private val itemHeight: Int by lazy {
        // 249 × 108 / 80 is 336.15 after half-up rounding to two places, and toInt then truncates
        // it to 336.
        BigDecimal(itemWidth)
            .times(BigDecimal("108"))
            .divide(BigDecimal("80"), 2, BigDecimal.ROUND_HALF_UP)
            .toInt()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val cmsAdvertisingPit = item as CmsAdvertisingPit
        val imageView = holder.getView<RatioImageView>(R.id.riv_category_all_banner)
        // An empty image string shows the placeholder drawable instead.
        if (StringUtils.isNotEmpty(cmsAdvertisingPit.image)) {
            imageView.setImageUrl(cmsAdvertisingPit.image)
        } else {
            imageView.setImageUrl(R.drawable.ic_category_placeholder_9c)
        }
        holder.setText(R.id.tv_category_all_banner_title, cmsAdvertisingPit.name)
        val rlContainer = holder.getView<ConstraintLayout>(R.id.cl_container)
        //重新设置view宽高
        val param = rlContainer.layoutParams
        param.width = itemWidth
        param.height = itemHeight
        rlContainer.layoutParams = param
        // This fires on every bind, including rebinds while scrolling, and not on a tap.
        clickListener?.onItemBind(cmsAdvertisingPit)
    }
}
