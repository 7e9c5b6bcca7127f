/*
 * Binds each gift card in the cart list to its row: price, name, code, status label and a
 * selection mark. selectedCode is read on every bind to decide which rows show the mark, and only
 * the first row gets extra top spacing.
 */
package com.jalrirex.framework.module.cart.adapter

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.sdk.R
import com.jalrirex.framework.bean.cart.GiftCardBean
import com.jalrirex.framework.widget.CurrencyTextView

import com.jalrirex.util.LayoutDirectionUtils

import java.math.RoundingMode
import java.util.ArrayList

/**
 * Description: 购物车礼品卡列表adapter
 */
class GiftCardAdapter(context: Context, data: ArrayList<GiftCardBean>) : BaseQuickAdapter<GiftCardBean?, BaseViewHolder>(R.layout.item_cart_custom_gift, data) {

    /**
     * 选中卡券code
     */
    var selectedCode: String? = null

    override fun convert(helper: BaseViewHolder, bean: GiftCardBean?) {
        helper.getView<CurrencyTextView>(R.id.tv_price).run {
            bean?.run {
                // The price is set only for a non-null bean, and RoundingMode.FLOOR is passed with
                // it.
                setRoundedCurrency(value, RoundingMode.FLOOR)
            }
        }
        helper.setText(R.id.item_cart_custom_gift_tv_name, bean?.name)
        helper.setText(R.id.item_cart_custom_gift_tv_code, bean?.code)
        // The visibility of the status label and the top line follows whether status equals 0. A
        // null bean counts as non-zero.
        helper.setGone(R.id.item_cart_custom_gift_tv_status, bean?.status == 0)
        helper.setGone(R.id.item_cart_custom_gift_line_top, bean?.status == 0)
        // A row is marked when its code equals selectedCode. If selectedCode is null, any null
        // bean or bean with a null code also matches. A new selectedCode appears only on rows that
        // are bound again.
        helper.setGone(R.id.item_cart_custom_gift_cb_select, bean?.code == selectedCode)

        run {
            helper.getView<ConstraintLayout>(R.id.item_cart_custom_gift_cs_card).run {
                val marginLayoutParams = layoutParams as RecyclerView.LayoutParams
                // Holders are recycled, so the margin is reset to 0 away from position 0. The cast
                // requires the card to be the root view of the row.
                if (helper.layoutPosition == 0) {
                    marginLayoutParams.topMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_12)
                } else {
                    marginLayoutParams.topMargin = 0
                }
            }
        }

        //  RTL文字位置
        helper.getView<AppCompatTextView>(R.id.item_cart_custom_gift_tv_status).run {
            val x = mContext.resources.getDimensionPixelOffset(R.dimen.dp_77)
            // Mirrors the label's offset: in LTR it shifts right by the dimension and in RTL it
            // shifts left, so 200 px becomes -200.
            translationX = if (LayoutDirectionUtils.isRtl()) {
                -x.toFloat()
            } else {
                x.toFloat()
            }
        }
    }
}
