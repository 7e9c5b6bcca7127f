/*
 * Fills a list row that shows products to buy together with the current one: a title with a count,
 * a "more" link, and a horizontal list driven by MatchProductAdapter. The first time any item is
 * bound, it sends an AppsFlyer impression event tagged with the collocation style and page code
 * from detailData. Clicking a product or the "more" link only sets
 * detailData.matchPurchaseExpanded to true. The type that t accepts must stay equal to the value h
 * returns.
 */
package com.jalrirex.framework.module.product.adapter.delegate.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fz.analysis.appsflyer.AppsFlyerEvent
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.dsl.i_2
import com.jalrirex.R
import com.jalrirex.framework.bean.product.MatchPurchaseResponse
import com.jalrirex.framework.module.product.adapter.MatchProductAdapter
import com.jalrirex.framework.module.product.adapter.ProductDetailData
import databinding.ItemMatchPurchaseLayoutBinding
import app.review.MultiItemBean

class MatchPurchaseDelegate(private val context: Context,
    private val detailData: ProductDetailData) :
    i_2<MultiItemBean<*>, ItemMatchPurchaseLayoutBinding>() {

    /**
     * This flag belongs to the delegate instance, not to an item, so rebinding or recycling rows
     * never sends the impression a second time.
     */
    private var pendingImpression = true

    /**
     * A stateless singleton, so w returns the same factory object every time instead of building a
     * new lambda.
     */
    object MatchPurchaseBindingFactory : (View) -> ItemMatchPurchaseLayoutBinding {
        override fun invoke(view: View): ItemMatchPurchaseLayoutBinding {
            return ItemMatchPurchaseLayoutBinding.bind(view)
        }
    }

    override fun w(): (View) -> ItemMatchPurchaseLayoutBinding {
        return MatchPurchaseBindingFactory
    }

    override fun h(): Int {
        return 67108864
    }

    /**
     * Must use the same constant that h returns, or rows of this type would not be matched here.
     */
    override fun t(item: MultiItemBean<*>): Boolean {
        return item.type == 67108864
    }

    override fun v(): Int {
        return R.layout.item_match_purchase_layout
    }

    override fun y(item: MultiItemBean<*>, position: Int, binding: ItemMatchPurchaseLayoutBinding) {
        // The impression event is sent only once per delegate
        if (pendingImpression) {
            pendingImpression = false
            AppsFlyerEvent.create("af_recommend_collocation_impression")
                .setStyle("style_with").addParam("af_match_type"," look")
                .setCollocationStyle(collocationStyle)
                .setPageSource(detailData.pageCode)
                .build()
                .send()
        }
        // A null products list becomes empty, so the title shows no count and "more" is hidden; a
        // value that is not a MatchPurchaseResponse throws ClassCastException.
        val value = (item.value as MatchPurchaseResponse).products ?: arrayListOf()
        // The count is added only from two products upward: with one product the title is plain,
        // with three it gets "(3)" appended.
        binding.tvMatchPurchaseTitle.text =
            context.getString(R.string.collocation_title) + if (value.size > 1) "(${value.size})" else ""
        // "More" shows only for three or more products, e.g. 2 hides it and 3 shows it.
        binding.tvMatchPurchaseMore.visibility = if (value.size <= 2) View.GONE else View.VISIBLE
        // A new adapter and layout manager are created on every bind, so each bind fully replaces
        // the list contents.
        val matchPurchaseAdapter = MatchProductAdapter(context, value)
        matchPurchaseAdapter.setOnItemClickListener { view, data, position -> detailData.matchPurchaseExpanded = true }
        binding.tvMatchPurchaseMore.setOnClickListener { detailData.matchPurchaseExpanded = true }
        matchPurchaseAdapter.setDetailSource(detailData.pageSource)
        binding.rvMatchPurchase.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        binding.rvMatchPurchase.adapter = matchPurchaseAdapter
    }

    /**
     * Read from detailData on each access, so the event always carries the current style.
     */
    private val collocationStyle : String
        get() = detailData.collocationStyle
}
