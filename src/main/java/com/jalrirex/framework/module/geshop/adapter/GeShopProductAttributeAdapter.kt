/*
 * Binds a two-level product filter list. Type 4353 rows are headers indented by tree depth. A
 * header shows either an expand arrow with a count of selected children or, when its item has a
 * positive price_max, a pair of min/max price fields. Type 4354 rows are checkable attribute chips
 * with an optional colour swatch and count. Typed prices flow through the two shared
 * PriceTextWatcher instances into adapter fields that outlive individual rows, so rebinding
 * restores them. reset() clears those fields and the checked flags of every item and its direct
 * sub-items, then rebinds.
 */
package com.jalrirex.framework.module.geshop.adapter

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import colors.ColorParser
import com.chad.library.adapter.base.c_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.adapter.base.BaseMultistageTreeAdapter
import com.jalrirex.framework.module.geshop.activity.NewGeShopNativePageActivity
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData
import currency.CurrencyFormatter
import inputfilter.RangeInputFilter
import java.math.RoundingMode
import numbers.MathUtils
import screen.ScreenUtils
import textutil.StringUtils
import util.CollectionUtils
import util.DimenUtils
import watcher.SimpleTextWatcher

class GeShopProductAttributeAdapter(context: NewGeShopNativePageActivity) : BaseMultistageTreeAdapter<GeShopFilterData>(mutableListOf()) {
    /**
     * A value of -1.0 means no price was entered. It is the default, the value after reset(), and
     * what the watcher writes for empty text.
     */
    private var maxPriceInput = -1.0
    private var minPriceInput = -1.0
    /**
     * The converted bounds are captured on the first price-row bind only. They stay fixed until
     * reset() puts the sentinel back.
     */
    private var maxPriceLimit = -1.0
    private var minPriceLimit = -1.0
    private var itemMargin = DimenUtils.dp2px(context, 12)
    private var indentStep = DimenUtils.dp2px(context, 8)
    /**
     * Only one watcher instance exists per field for the whole adapter. Its limits are overwritten
     * on each price-row bind, and onViewRecycled detaches it.
     */
    private val maxPriceWatcher = PriceTextWatcher()
    private val minPriceWatcher = PriceTextWatcher()

    init {
        DimenUtils.dp2px(context, 7)
        addItemType(4353, R.layout.item_ge_shop_product_filter_attribute)
        addItemType(4354, R.layout.item_ge_shop_product_filter_attribute_2)
    }

    override fun convert(holder: BaseViewHolder, item: GeShopFilterData) {
        when (holder.itemViewType) {
            4354 -> {
                val ctvAttribute = holder.getView<CheckedTextView>(R.id.ctv_attribute)
                val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = itemMargin
                params.bottomMargin = itemMargin
                holder.itemView.layoutParams = params

                // ColorParser falls back to -1 when item_color_code yields no colour, so -1
                // selects the no-swatch branch.
                val color = ColorParser.parse(-1, item.item_color_code)
                if (color != -1) {
                    holder.setGone(R.id.iv_color, true)
                    holder.setImageDrawable(R.id.iv_color, ColorDrawable(color))
                } else {
                    holder.setGone(R.id.iv_color, false)
                    holder.setImageDrawable(R.id.iv_color, null)
                }
                val countText = buildString {
                    append(item.item_title)
                    // A count is appended only when it is above zero. For example, title "Red"
                    // with count 5 becomes "Red(5)", and with count 0 it stays "Red".
                    if (item.item_count > defaultValue) {
                        append("(${item.item_count})")
                    }
                }
                ctvAttribute.text = StringUtils.toDisplayText(countText)
                ctvAttribute.isChecked = item.isChecked
                ctvAttribute.requestLayout()
                // The position and the item are tagged on the row so the click listener can
                // resolve what was tapped.
                holder.itemView.setTag(R.id.TAG_POSITION, holder.layoutPosition)
                holder.itemView.setTag(item)
                holder.itemView.isSelected = item.isChecked
                holder.itemView.setOnClickListener(a2.j(this, 21))
            }
            4353 -> {
                holder.itemView.minimumWidth = ScreenUtils.getScreenWidth()
                val tvAttribute = holder.getView<TextView>(R.id.ctv_title)
                val depth = item.getDepth()
                // With 12dp and 8dp, each extra level adds 4dp. Depth 1 gives 12dp, depth 2 gives
                // 24 − 8 = 16dp, and depth 3 gives 20dp.
                val indent = itemMargin * depth - (depth - 1) * indentStep
                val params = tvAttribute.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = indent
                tvAttribute.layoutParams = params

                var text = item.item_title

                //最高
                if (item.price_max > defaultValue) {
                    // The current currency symbol is appended to the header title in parentheses.
                    text += "(${CurrencyFormatter.current().getSymbol()})"

                    holder.setGone(R.id.ll_attr_price, true)
                    holder.setGone(R.id.tv_selected_num, false)
                    holder.setGone(R.id.iv_arrow, false)
                    holder.itemView.minimumWidth = ScreenUtils.getScreenWidth()
                    val etPriceMin = holder.getView<EditText>(R.id.et_price_min)
                    val etPriceMax = holder.getView<EditText>(R.id.et_price_max)
                    val minCurrency = CurrencyFormatter.current()
                    // The lower bound is rounded with FLOOR and the upper with UP. Both are then
                    // truncated to whole numbers for the hints, filters and watcher limits.
                    val min = minCurrency.convert(MathUtils.toSafeDouble(item.price_min), minCurrency.getRate(), RoundingMode.FLOOR, 1).toInt()
                    val maxCurrency = CurrencyFormatter.current()
                    val max = maxCurrency.convert(MathUtils.toSafeDouble(item.price_max), maxCurrency.getRate(), RoundingMode.UP, 1).toInt()
                    // The limits are only set while they still hold the -1.0 sentinel, so later
                    // binds with other bounds do not move them.
                    if (maxPriceLimit == -1.0) {
                        maxPriceLimit = max.toDouble()
                    }
                    if (minPriceLimit == -1.0) {
                        minPriceLimit = min.toDouble()
                    }

                    etPriceMax.hint = max.toString()
                    etPriceMin.hint = min.toString()
                    // Both fields get the same min..max range filter, so either field accepts any
                    // value in the range.
                    etPriceMax.filters = arrayOf<InputFilter>(RangeInputFilter(min.toDouble(), max.toDouble()))
                    etPriceMin.filters = arrayOf<InputFilter>(RangeInputFilter(min.toDouble(), max.toDouble()))

                    // When both values are set, the smaller one goes in the min field. For
                    // example, min 500 and max 200 display as 200 and 500. If only one is set,
                    // each field shows its own value.
                    val showMinPrice = if (minPriceInput != -1.0 && maxPriceInput != -1.0) {
                        Math.min(maxPriceInput, minPriceInput)
                    } else {
                        minPriceInput
                    }
                    val showMaxPrice = if (minPriceInput != -1.0 && maxPriceInput != -1.0) {
                        Math.max(maxPriceInput, minPriceInput)
                    } else {
                        maxPriceInput
                    }

                    // The -1 sentinel displays as empty text, which lets the hint show the bound.
                    etPriceMin.setText(if (showMinPrice.toInt() != -1) showMinPrice.toInt().toString() else "")
                    etPriceMax.setText(if (showMaxPrice.toInt() != -1) showMaxPrice.toInt().toString() else "")

                    // Both fields carry the same bounds under TAG_MAX_PRICE and TAG_MIN_PRICE for
                    // code that reads the views later.
                    etPriceMin.setTag(R.id.TAG_MAX_PRICE, max)
                    etPriceMin.setTag(R.id.TAG_MIN_PRICE, min)
                    etPriceMax.setTag(R.id.TAG_MAX_PRICE, max)
                    etPriceMax.setTag(R.id.TAG_MIN_PRICE, min)

                    // The watchers are attached only after setText above, so the text restored
                    // here is not written back through them during this bind.
                    maxPriceWatcher.lowLimit = min.toDouble()
                    maxPriceWatcher.highLimit = max.toDouble()
                    maxPriceWatcher.isMax = true
                    etPriceMax.addTextChangedListener(maxPriceWatcher)

                    minPriceWatcher.lowLimit = min.toDouble()
                    minPriceWatcher.highLimit = max.toDouble()
                    minPriceWatcher.isMax = false
                    etPriceMin.addTextChangedListener(minPriceWatcher)
                } else {
                    holder.setGone(R.id.ll_attr_price, false)
                    holder.setGone(R.id.iv_arrow, true)
                    val ivArrow = holder.getView<AppCompatImageView>(R.id.iv_arrow)

                    if (item.isExpanded) {
                        // While an arrow animation is pending, the icon is drawn in the opposite
                        // state. animateArrow then runs and the flag is cleared, so the next bind
                        // draws the final icon directly.
                        ivArrow.setImageResource(if (item.isArrowAnimPending().not()) R.drawable.common_ic_up else R.drawable.common_ic_down)
                    } else {
                        ivArrow.setImageResource(if (item.isArrowAnimPending().not()) R.drawable.common_ic_down else R.drawable.common_ic_up)
                    }
                    if (item.isArrowAnimPending()) {
                        CollectionUtils.animateArrow(ivArrow)
                        item.setArrowAnimPending(false)
                    }
                    holder.itemView.setOnClickListener(c_2(holder, item, this, 1))
                    val attrSelectedList = item.getSelectedAttrs()
                    // The badge is hidden when no child attribute is selected. Otherwise it shows
                    // the count, for example "3".
                    holder.setGone(R.id.tv_selected_num, attrSelectedList.size > 0)
                    holder.setText(R.id.tv_selected_num, attrSelectedList.size.toString())
                }
                tvAttribute.text = StringUtils.toDisplayText(text)
            }
        }
    }

    /**
     * getViewOrNull returns null for rows whose layout has no price fields. Removing the watchers
     * here keeps the shared instances from staying attached to an EditText reused for another row.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val etPriceMax = holder.getViewOrNull<EditText>(R.id.et_price_max)
        val etPriceMin = holder.getViewOrNull<EditText>(R.id.et_price_min)

        etPriceMax?.removeTextChangedListener(maxPriceWatcher)
        etPriceMin?.removeTextChangedListener(minPriceWatcher)
    }

    /**
     * notifyDataSetChanged rebinds every row, so the price fields show empty text and all chips
     * show unchecked.
     */
    fun reset() {
        maxPriceInput = -1.0
        minPriceInput = -1.0
        maxPriceLimit = -1.0
        minPriceLimit = -1.0
        data.forEach {
            it.setFilterChecked(false)
            it.subItems?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { subItem ->
                        subItem.setFilterChecked(false)
                    }
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * An inner class so it can write the enclosing adapter's price fields. isMax chooses which
     * field it writes.
     */
    inner class PriceTextWatcher : SimpleTextWatcher {
        var lowLimit: Double = -1.0
        var highLimit: Double = -1.0
        var isMax: Boolean = false

        override fun afterTextChanged(s: Editable?) {
            // Input is clamped into lowLimit..highLimit. With limits 10..500, "999" stores 500 and
            // "3" stores 10. Empty text stores -1.0.
            val inputPrice = if (s.isNullOrEmpty()) -1.0 else MathUtils.toSafeDouble(s.toString()).coerceAtMost(highLimit).coerceAtLeast(lowLimit)
            if (isMax) {
                maxPriceInput = inputPrice
            } else {
                minPriceInput = inputPrice
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        /**
         * The threshold used for item_count and price_max. Only values above zero show a count or
         * the price row.
         */
        const val defaultValue = 0
    }
}
