/*
 * Shows a bottom dialog that lists the chosen products, fetches their detail records in one
 * request, lets the user pick a size on each row, and hands the ids of the sized rows to a
 * caller-supplied callback. onViewCreated wires the adapter, the LoadMoreHelper and the click
 * handlers, and sets the list height. onStart asks the helper to load, and onRequest, the helper's
 * request callback, fetches the details, refreshes the list and resizes it. Size picks arrive
 * through onSizeSelected and row clicks, and each one re-evaluates the add-to-cart button.
 * selectedProducts and textFilter must be set before the view is created, because both the first
 * sizing and the request read them.
 */
package com.jalrirex.framework.module.product.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import builder.BaseDialogBuilder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.LoadMoreHelper
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.fz.common.view.utils.setOnClick
import com.fz.dialog.BottomDialogFragment
import com.fz.multistateview.MultiStateView
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.detail.AttrSizeBean
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.databinding.DialogSwimTopAndBottomAddToCartBinding
import decoration.SpacingItemDecoration
import ktx.apiWithAsyncStarted
import ktx.hasText
import ktx.takeIfNotEmpty
import loadmore.SimpleLoadMoreView
import model.SwimProductItem
import params.RequestParams
import utils.dip
import utils.isNotNullOrEmpty
import utils.isSuccess
import widget.ItemHeightRunnable
import widget.MeasuredHeightRunnable

class SwimTopAndBottomAddToCartDialog : BottomDialogFragment(), LoadMoreHelper.OnLoadMoreHelperListener, SwimTopAndBottomProductAdapter.SizeSelectListener {

    /**
     * Carries selectedProducts and textFilter with the same defaults as the dialog's fields;
     * createBundle returns an empty Bundle, so nothing reaches the dialog through its arguments.
     */
    class DialogBuilder(context: Context, manager: FragmentManager, dialog: Class<SwimTopAndBottomAddToCartDialog>) : BaseDialogBuilder(manager, dialog) {
        override fun createBundle(): Bundle = Bundle()
        override fun asBuilder(): BaseDialogBuilder {
            return this
        }

        var selectedProducts = ArrayList<ProductBean>()
        /**
         * With this default the positive button never closes the dialog until a real filter is
         * supplied.
         */
        var textFilter: ((String) -> Boolean) = { false }
    }

    companion object

    /**
     * A product matches when its sku equals skuId, or its goodsSn does when sku is empty; every
     * matching product gets the size, duplicates included.
     */
    override fun onSizeSelected(skuId: CharSequence, selectedSize: AttrSizeBean) {
        for (product in selectedProducts) {
            val selectedSkuId = product.sku.takeIfNotEmpty() ?: product.goodsSn
            if (selectedSkuId == skuId) {
                product.selectedSize = selectedSize.sizeValue
            }
        }
        updateAddToCartButton()
    }
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Adds 16dp of spacing on all four sides of each item.
        val space = dip(16)
        return SpacingItemDecoration(Rect(space, space, space, space), true)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return CustomLinearLayoutManager(mContext)
    }

    override fun getLoadMoreView(): BaseLoadMoreView {
        return SimpleLoadMoreView()
    }

    /**
     * Valid only between view creation and destruction, so every caller of binding must run after
     * onViewCreated.
     */
    private val binding by viewBinding(DialogSwimTopAndBottomAddToCartBinding::bind)

    /**
     * Cached so that a repeated onCreateView returns the same inflated view rather than a new one.
     */
    private var contentView: View? = null
    private var stateView: MultiStateView? = null
    private var loadMoreHelper: LoadMoreHelper<SwimProductItem, SwimTopAndBottomProductAdapter>? = null

    var selectedProducts: List<ProductBean> = ArrayList()

    private var adapter = SwimTopAndBottomProductAdapter()

    var textFilter: ((String) -> Boolean) = { false }

    /**
     * Joins the ids with commas and trims the trailing one; for ids 12 and 34 it returns "12,34",
     * and an empty list gives an empty string.
     */
    fun getGoodsIdsString() : String {
        val sb = StringBuilder()
        val products = selectedProducts
        if (products.isNotNullOrEmpty()) {
            if (sb.isNotEmpty() && sb.lastIndexOf(",") == -1) {
                sb.append(",")
            }
            for (product in products) {
                sb.append(product.goodsId)
                sb.append(",")
            }
        }
        val lastIndex = sb.lastIndexOf(",")
        if (sb.isNotEmpty() && lastIndex == sb.length - 1) {
            sb.deleteCharAt(lastIndex)
        }
        return sb.toString()
    }

    /**
     * ORs across all rows, so one row with selectedCount above zero enables the button with white
     * text; no rows, or none sized, leaves it grey and disabled.
     */
    fun updateAddToCartButton() {
        var hasSizeSelected = false
        for (item in adapter.data) {
            hasSizeSelected = hasSizeSelected or (item.detail.selectedCount > 0)
        }
        binding.btnPositive.run {
            this.setTextColor(
                Color.parseColor(
                    (if (hasSizeSelected) "#FFFFFF" else "#999999")
                )
            )
            this.isEnabled = hasSizeSelected
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (contentView == null) contentView = inflater.inflate(R.layout.dialog_swim_top_and_bottom_add_to_cart, container, false)
        return contentView
    }

    /**
     * pageNum and pageSize are ignored, because the whole list comes from a single call; returning
     * true lets the helper go on with the request it started.
     */
    override fun onRequest(pageNum: Int, pageSize: Int): Boolean {
        apiWithAsyncStarted<List<SwimProductItem>> {
            request = {
                val goodIdsStr = getGoodsIdsString()
                if (goodIdsStr.hasText()) {
                    val params = RequestParams()
                    params.put("goods_id", goodIdsStr)
                    val returns = ApiClient.productService().getGoodsDetailList(params.createRequestBody())
                    if (returns.isSuccess()) {
                        val response = returns.response
                        val goodsIdsReturned = ArrayList<SwimProductItem>()
                        if (response != null) {
                            val list: List<ProductDetailBean> = response.data
                            list.forEach { item ->
                                val selectedProductIds =
                                    selectedProducts.any { it.mainGoodsId == item.goodsId }
                                // A detail is kept only when some selected product has it as its
                                // mainGoodsId; details for any other ids are dropped.
                                if (selectedProductIds) {
                                    goodsIdsReturned.add(SwimProductItem(item))
                                }
                            }
                        }
                        goodsIdsReturned
                    } else {
                        ArrayList()
                    }
                } else {
                    ArrayList()
                }
            }

            onSuccess { newItems ->
                    loadMoreHelper?.refreshData(newItems, false)

                    updateAddToCartButton()

                    binding.run {
                        // Re-measures after the data lands and applies the new height, capped at
                        // 2.5 rows as in the first sizing.
                        recyclerView.post(MeasuredHeightRunnable(recyclerView, 2.5f) { height ->
                            val layoutParams = multiStateView.layoutParams
                            layoutParams.height = height
                            multiStateView.layoutParams = layoutParams
                        })
                    }
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()

        val helper = loadMoreHelper
        // helper is null before onViewCreated, and this check also keeps a later onStart from
        // starting a second load while one is still running.
        if (helper != null && !helper.isLoadingData()) helper.onLoadingData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, size picks would never reach onSizeSelected, so the button would not
        // update.
        adapter.sizeSelectListener = this

        binding.run {
            this@SwimTopAndBottomAddToCartDialog.stateView = multiStateView
            recyclerView.setHasFixedSize(false)
            recyclerView.itemAnimator = null
            loadMoreHelper = LoadMoreHelper(recyclerView, adapter, this@SwimTopAndBottomAddToCartDialog)
            btnPositive.setOnClick {
                // Pass the goods that have a size chosen to the caller; close when it accepts them
                val selectedIds = adapter.data.filter { it.detail.selectedCount > 0 }.joinToString(",") { it.detail.goodsId.toString() }
                // For sized goods 5 and 9 the filter receives "5,9"; the dialog closes only when
                // the filter returns true.
                if (textFilter(selectedIds)) {
                    dismissAllowingStateLoss()
                }
            }
            ivClose.setOnClick { dismissAllowingStateLoss() }
            // With four products the list shows 2.5 rows, and with two it shows 2.0; each row is
            // taken as 95dp before the first load.
            val displayedNum = if (selectedProducts.size > 2.5) { 2.5f } else { selectedProducts.size.toFloat() }
            recyclerView.post(ItemHeightRunnable(recyclerView, displayedNum, dip(95)) {
                height ->
                    multiStateView.run {
                        val layoutParams = multiStateView.layoutParams
                        layoutParams.height = height
                        multiStateView.layoutParams = layoutParams
                    }
            })
        }
        // Any child click in a row re-checks the button, covering changes that do not go through
        // onSizeSelected.
        adapter.setOnItemChildClickListener { _, _, _ -> updateAddToCartButton() }
    }

    /**
     * Content and loading states switch the bottom line and the button between VISIBLE and
     * INVISIBLE, so their space stays reserved while loading.
     */
    override fun showContentView() {
        binding.run {
            multiStateView.setViewState(0)
            vvBottomLine.visibility = View.VISIBLE
            btnPositive.visibility = View.VISIBLE
        }
    }

    /**
     * stateView is null until onViewCreated, so a call made before then changes nothing.
     */
    override fun showEmptyView() {
        stateView?.run {
            setViewState(2)
        }
    }

    override fun showErrorView() {
        stateView?.run {
            setViewState(4)
        }
    }

    override fun showLoadingView() {
        binding.run {
            multiStateView.setViewState(3)
            vvBottomLine.visibility = View.INVISIBLE
            btnPositive.visibility = View.INVISIBLE
        }
    }

    /**
     * Uses the same view state as showErrorView.
     */
    override fun showNoNetworkView() {
        stateView?.run {
            setViewState(4)
        }
    }

    /**
     * Turning off load-more keeps the list to the single page that onRequest fetches.
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }
}
