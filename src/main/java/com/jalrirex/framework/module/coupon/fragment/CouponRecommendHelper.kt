/*
 * Builds a three-column grid of recommended products and places it inside one state of an outer
 * MultiStateView, loads its pages through an activity-scoped RecommendViewModel, and reports
 * product impressions to AppsFlyer. The views and adapter are built in the constructor, and the
 * ViewModel's result LiveData is then observed. Nothing is fetched until loadProducts is called.
 * Each result returns through the observer to bindResponse or showLoadError, which compare
 * pageNumber with 1 to decide whether to replace the list or append to it. Taps on product cells
 * open the detail screen with a shared-element transition, passing the af params from the latest
 * response.
 */
package com.jalrirex.framework.module.coupon.fragment

import analytics.GoodsAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fz.analysis.appsflyer.AppsFlyerEvent
// 取颜色、尺寸：ContextCompat.getColor、MathUtils.getDimensionPixelSize（Context, 资源 id）
import androidx.core.content.ContextCompat as ColorUtils
import com.jalrirex.util.MathUtils as DimenUtils
import com.fz.multistateview.MultiStateView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jalrirex.R
import com.jalrirex.bean.product.AfParamsBean
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.response.product.SearchListResponse
import com.jalrirex.framework.module.account.viewmodel.RecommendViewModel
import com.jalrirex.framework.module.product.activity.ProductDetailActivity
import com.jalrirex.framework.module.product.adapter.RecommendProductAdapter
import com.fz.common.view.utils.TextViewUtils
import com.jalrirex.framework.widget.DefaultLoadMoreView
import com.jalrirex.framework.widget.MultiStatusView
import com.jalrirex.util.ActivityTransitionHelper

class CouponRecommendHelper(private val activity: FragmentActivity,
                            outRootMultiStatusView: MultiStateView) {
    private val screenName = activity.getString(R.string.screen_name_my_coupons)
    private val sourceName = "recommend_couponlist"
    /**
     * The page that was last requested. The observer reads it when a result arrives, so a value
     * above 1 means the result belongs to load-more.
     */
    private var pageNumber = 1
    private val viewModel = ViewModelProvider(activity).get(RecommendViewModel::class.java)
    private lateinit var multiStatusView: MultiStateView
    private var adapter: RecommendProductAdapter? = null
    /**
     * Replaced by every bound response and attached to detail intents, so a tap always carries the
     * params of the most recently loaded page.
     */
    private var afParams: AfParamsBean? = null

    /**
     * The views are set up before the observer is registered, so that the lateinit multiStatusView
     * and the adapter exist when the first result is delivered. Reading the lateinit field earlier
     * would throw.
     */
    init {
        setupViews(activity, outRootMultiStatusView)
        // The observer is tied to the activity's lifecycle. A result with neither flag set is
        // ignored.
        viewModel.getRecommendResult().observe(activity, {
            if (it.isSuccess) {
                bindResponse(it.data, pageNumber > 1)
            } else if (it.isError) {
                showLoadError(pageNumber > 1)
            }
        })
    }

    /**
     * Builds the header row in code: a vertical column holding a centred block with a size160
     * square icon and a no-result message, followed by a size24-high band labelled with the
     * recommend string. The adapter delegate below uses it as the view for the header item.
     */
    private fun createEmptyItemView(context: Context): View = LinearLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        val contentContainer = LinearLayout(context).apply {
            // Height 0 with weight 1 gives this block whatever height is left after the
            // fixed-height band added below.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val imgView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(DimenUtils.getDimensionPixelSize(activity, R.dimen.size160), DimenUtils.getDimensionPixelSize(activity, R.dimen.size160))
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.flash_account_zero_icon)
        }
        contentContainer.addView(imgView)

        val tipView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setText(R.string.snackbar_no_result)
            // The size is already a pixel value taken from a dimension resource, so
            // COMPLEX_UNIT_PX stops it from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPixelSize(activity, R.dimen.size17).toFloat())
            setTextColor(ColorUtils.getColor(activity, R.color.base_textSecondaryColor))
            setPaddingRelative(DimenUtils.getDimensionPixelSize(activity, R.dimen.size24), 0, DimenUtils.getDimensionPixelSize(activity, R.dimen.size24), 0)
        }
        contentContainer.addView(tipView)
        addView(contentContainer)

        addView(TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimensionPixelSize(activity, R.dimen.size24))
            setBackgroundColor(ColorUtils.getColor(activity, R.color.rgb13_13_13))
            gravity = Gravity.CENTER
            TextViewUtils.setBold(this, false)
            setText(R.string.recommend)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPixelSize(activity, R.dimen.size14).toFloat())
            setTextColor(ColorUtils.getColor(activity, R.color.base_textSecondaryColor))
        })
    }

    /**
     * A failed next page only marks the adapter's load-more as failed, so the rows already loaded
     * stay visible. A failed first page, or a failure before the adapter exists, switches to the
     * empty view instead.
     */
    private fun showLoadError(isLoadMore: Boolean) {
        val localAdapter = adapter
        if (localAdapter != null && isLoadMore) {
            localAdapter.loadMoreFail()
        } else {
            multiStatusView.showEmpty()
        }
    }

    /**
     * A null response or a missing adapter drops the result. For example, page 2 with an empty
     * list appends nothing, completes the load-more and then ends it with true. An empty first
     * page shows the empty view rather than an empty grid.
     */
    private fun bindResponse(searchListResponse: SearchListResponse?, isLoadMore: Boolean) {
        val response = searchListResponse ?: return
        val localAdapter = adapter ?: return

        afParams = response.af_params

        val list = response.goods_list
        if (isLoadMore) {
            multiStatusView.showContent() // showContentView
            localAdapter.addData(list)
            localAdapter.loadMoreComplete()
            if (list.isNullOrEmpty()) {
                localAdapter.loadMoreEnd(true)
            }
        } else {
            if (!list.isNullOrEmpty()) {
                multiStatusView.showContent() // showContentView
                localAdapter.setNewData(list)
            } else {
                multiStatusView.showEmpty() // showEmptyView
            }
        }
    }

    /**
     * Lets the header item at position 0 span all three grid columns.
     */
    class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * The 3 must match the span count of the GridLayoutManager built in setupViews. If one
         * changes, the header would no longer fill the row.
         */
        override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
    }

    /**
     * ViewModelProvider(activity) scopes the ViewModel to the activity, so other callers using the
     * same activity get this same instance.
     */
    fun getViewModel(): RecommendViewModel = viewModel

    fun setupViews(context: Activity, outRootMultiStatusView: MultiStateView) {
        // Wraps the inflated load-more layout in a MultiStatusView with its own empty, loading and
        // error layouts. The wrapper is then registered on the outer view under the state value 2.
        multiStatusView = MultiStatusView(context, View.inflate(context, R.layout.base_layout_loadmore, null)).apply {
            setEmptyViewResId(R.layout.base_layout_emptyview_product_list)
            setLoadingViewResId(R.layout.view_multistatus_loading)
            setErrorViewResId(R.layout.view_multistatus_error)
        }
        outRootMultiStatusView.setViewForState(multiStatusView, 2)

        // The !! throws if the inflated layout has no view with this id.
        val recyclerView = multiStatusView.findViewById<RecyclerView>(R.id.ry_empty_list_view)!!
        recyclerView.addItemDecoration(RecommendItemDecoration())
        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }

        recyclerView.layoutManager = layoutManager
        adapter = RecommendProductAdapter(context).apply {
            setOnDataChangedListener { }
            // Only beans with itemType 0 open the detail screen. Taps on any other item type, such
            // as the header bean with type 11, do nothing.
            setOnProductClickListener { itemView: View, bean: ProductBean, position: Int ->
                if (bean.itemType == 0) {
                    openProductDetail(bean, itemView, position)
                }
            }
            // This delegate handles every position whose bean has itemType 11, which the header
            // bean below uses. Binding is left empty because the header view is static.
            addDelegate(object : AdapterDelegate<List<ProductBean>>() {
                override fun isForViewType(items: List<ProductBean>, position: Int): Boolean = items[position].itemType == 11

                override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(createEmptyItemView(parent.context)) {}

                override fun onBindViewHolder(items: List<ProductBean>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

                }
            })

            setHeaderData(listOf(ProductBean(11)))

            val loadMoreView = DefaultLoadMoreView()
            setLoadMoreView(loadMoreView)
            // Load-more requests go through loadProducts(true), which increments pageNumber before
            // fetching.
            setOnLoadMoreListener { loadProducts(true) }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Puts the product's identifiers, image and title, together with the screen and source names,
     * into the detail intent. The product image in the tapped cell is used as the shared element
     * of the transition.
     */
    private fun openProductDetail(bean: ProductBean, itemView: View, position: Int) {
        val intent = Intent(activity, ProductDetailActivity::class.java).apply {
            putExtra("productId", bean.getGoodsId())
            putExtra("title", bean.getGoodsTitle())
            putExtra("goods_sn", bean.getGoodsSn())
            putExtra("gaScreenName", screenName)
            putExtra("_af_params_key", afParams)
            putExtra("open_product_detail_flag", sourceName)
            putExtra("productImg", bean.getGoodsImg())
        }


        val imageView = itemView.findViewById<ImageView>(R.id.goods_image_view)

        ActivityTransitionHelper.startActivityWithTransition(activity, intent, imageView, R.string.transition_Animation)

        // The position is 0-based and the rank sent is 1-based, so position 4 is reported as rank
        // 5.
        GoodsAnalytics.trackProductClick(bean, position + 1, "recommend_personal",
            sourceName, "", sourceName, sourceName, null, null)
    }

    /**
     * Calling loadProducts(false) resets to page 1 and shows the loading view. Each call with true
     * moves one page further, for example 1, 2, 3. Every request asks for 20 items.
     */
    fun loadProducts(loadNextPage: Boolean) {
        if (loadNextPage) {
            pageNumber++
        } else {
            pageNumber = 1
            multiStatusView.showLoading() // showLoadingView
        }

        viewModel.loadRecommendProducts(pageNumber, 20)
    }

    /**
     * Maps each product's rank to its bean. The exposure check below reads ranks from here.
     */
    private val productMap = SparseArray<ProductBean>()
    private val exposedIds = ArraySet<Int>() // 已经上报过曝光的id集合

    /**
     * Reports each rank at most once for the lifetime of this helper. A rank is added to
     * exposedIds before the event is sent, so a send that throws is not retried. For example, with
     * ranks 3 and 5 in the map and 3 already reported, only rank 5 is sent.
     */
    fun trackImpressions() {
        try {
            if (productMap.size() > 0) {
                val goodsSnStringBuilder = StringBuilder()
                val afRankStringBuilder = StringBuilder()
                val goodsList = arrayListOf<Map<String, Any>>()

                for (index in 0 until productMap.size()) {
                    val rank = productMap.keyAt(index)
                    if (!exposedIds.contains(rank)) {
                        exposedIds.add(rank)
                        val goods = productMap[rank]
                        goodsSnStringBuilder.append(goods!!.getGoodsSn()).append(",")
                        afRankStringBuilder.append(rank).append(",")
                        val goodsMap = goods.getEventParams()

                        goodsMap["goodsPage_var"] = screenName

                        goodsList.add(goodsMap)
                    }
                }

                // When every rank was already reported, no event is sent.
                if (goodsSnStringBuilder.isEmpty()) return

                val content_id = goodsSnStringBuilder.toString()
                // Removes the trailing comma, so "A,B," becomes "A,B".
                val content_type = content_id.substring(0, content_id.length - 1)
                val formatContentId = afRankStringBuilder.toString()
                val formatGoodsRank = formatContentId.substring(0, formatContentId.length - 1)

                AppsFlyerEvent.create("af_impression")
                        .setContentId(content_type)
                        .setSource(sourceName)
                        .setGoodsRank(formatGoodsRank)
                        .setGoodsList(goodsList)
                        .build().send()
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or sending the event are printed and not rethrown
            // to the caller.
            e.printStackTrace()
        }
    }
}
