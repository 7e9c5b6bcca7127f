/*
 * Binds one row per shipping option in a checkout shipping list, filling in name, description,
 * price, selection mark, tips icon and an optional TIGR code input from each ShippingListBean.
 * convert reads the adapter's mutable fields (selectedId, showExtraInput, exchangeBean,
 * countryCode) on every bind, so changing them only shows after the rows are rebound. User actions
 * go out through listener: row taps call setShipping, tips taps call showShippingTips, and typing
 * in the TIGR field writes listener.tigrCodeObs through the shared textWatcher.
 */
package com.jalrirex.framework.module.payment.shipping

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrirex.framework.module.payment.CheckoutFragmentListener
import com.jalrirex.framework.module.payment.ClickableLinkSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.stystem.ExchangeBean
import com.jalrirex.framework.bean.cart.CheckoutInfoBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.util.CollectionUtils

class ShippingListAdapter(
    data: MutableList<CheckoutInfoBean.ShippingListBean>,
    /**
     * 当前选择的快递id
     */
    var selectedId: Int,
    /**
     * 是否显示TIGR邮寄号
     */
    var showExtraInput: Boolean,
    var exchangeBean: ExchangeBean?,
    /**
     * 国家代码
     */
    var countryCode: String?
) : BaseQuickAdapter<CheckoutInfoBean.ShippingListBean, BaseViewHolder>(R.layout.item_shipping_list, data) {
    /**
     * Receives row taps, tips taps and TIGR text; while it is null those actions do nothing and
     * the TIGR field binds with no text.
     */
    @JvmField
    var listener: CheckoutFragmentListener? = null

    override fun convert(helper: BaseViewHolder, item: CheckoutInfoBean.ShippingListBean) {
        // Option id 4 gets the gray row background and, for country CA, its own hint text.
        val isFreeFittingService = (item.id == 4)

        helper.setBackgroundResource(
            R.id.rl_item_ful_ship,
            if (isFreeFittingService) {
                R.drawable.rectangle_shopping_gray
            } else {
                R.drawable.rectangle_shopping_white
            }
        )
        val shipName = helper.getView<TextView>(R.id.tv_ship_name)
        val shipDesc = helper.getView<TextView>(R.id.tv_ship_desc)
        val tvShipPrice = helper.getView<CurrencyTextView>(R.id.tv_ship_price)
        val checkView = helper.getView<ImageView>(R.id.iv_ship_check)

        shipName.text = item.ship_name
        // Description precedence: the CA hint for id 4, then a non-empty ship_desc, then a
        // fallback string; each is parsed as HTML.
        shipDesc.text = Html.fromHtml(when {
            "CA".equals(countryCode, ignoreCase = true) && isFreeFittingService -> {
                context.getString(R.string.tv_free_fitting_tigr_hint)// 加拿大地区0元包邮告示
            }
            CollectionUtils.isNotEmpty(item.ship_desc) -> {
                item.ship_desc
            }
            else -> {
                context.getString(R.string.tv_six_less)
            }
        })
        // Only a price exactly equal to 0.0 shows the free shipping text; any other value is
        // formatted with exchangeBean.
        if (item.ship_price != 0.0) {
            tvShipPrice.setPriceText(item.ship_price, exchangeBean)
        } else {
            tvShipPrice.setText(R.string.free_shipping)
        }
        // Status 1 greys the row and replaces the HTML description set above with a two-part text
        // whose second part is a colored link.
        if (item.ship_show_status == 1) {
            shipName.setTextColor(ContextCompat.getColor(context, R.color.color_ship_eability))
            tvShipPrice.setTextColor(ContextCompat.getColor(context, R.color.color_ship_eability))
            shipDesc.setTextColor(ContextCompat.getColor(context, R.color.color_ship_eability))
            val str: String = context.getString(R.string.text_one_to_six)
            val str1: String = context.getString(R.string.text_business_days)
            val shark = SpannableString(
                str + str1
            )
            // The span covers only str1: with str of length 5 and str1 of length 13 it runs from
            // index 5 to 18.
            shark.setSpan(
                ClickableLinkSpan(this),
                str.length,
                str.length + str1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            shark.setSpan(
                ForegroundColorSpan(Color.parseColor("#06B190")),
                str.length,
                str.length + str1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            shipDesc.text = shark
            // Without LinkMovementMethod the ClickableLinkSpan would not receive taps.
            shipDesc.movementMethod = LinkMovementMethod.getInstance()
        } else {
            shipName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            tvShipPrice.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            shipDesc.setTextColor(ContextCompat.getColor(context, R.color.color_14c0c0c9))
        }
        val iv = helper.getView<ImageView>(R.id.iv_msg)
        // The info icon shows only for a non-empty ship_tips and passes the whole item to the
        // listener.
        if (!TextUtils.isEmpty(item.ship_tips)) {
            iv.visibility = View.VISIBLE
            iv.setOnClickListener { listener?.showShippingTips(item) }
        } else {
            iv.visibility = View.GONE
        }
        checkView.isSelected = selectedId == item.id
        // The check mark is hidden for status 1 rows, whenever exchangeBean is set, or when the
        // list has a single option.
        checkView.visibility =
            if (item.ship_show_status == 1 || exchangeBean != null || data.size == 1) View.GONE else View.VISIBLE
        // The TIGR input shows only on option id 1 while showExtraInput is true, and is refilled
        // from listener.tigrCodeObs on each bind.
        if (item.id == 1 && showExtraInput) {
            helper.setVisible(R.id.tv_shipping_method, true)
            helper.setText(R.id.edt_tigr, listener?.tigrCodeObs)

            val et = helper.getView<EditText>(R.id.edt_tigr)
            // Rows are reused, so the watcher is removed before adding it again; otherwise each
            // bind would attach another copy.
            et.removeTextChangedListener(textWatcher)
            et.addTextChangedListener(textWatcher)
        } else {
            helper.setVisible(R.id.tv_shipping_method, false)
        }
        // The tap only reports the item; selectedId stays unchanged until the caller sets it and
        // rebinds.
        helper.itemView.setOnClickListener { listener?.setShipping(item) }
    }

    /**
     * One watcher is shared by every bound TIGR field and copies each edit to
     * listener.tigrCodeObs.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            listener?.tigrCodeObs = s.toString()
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
