/*
 * Shows one swimwear list, either tops or bottoms, for outfit matching, with a horizontal strip of
 * category tags above the product list. requestData starts an async request through helper
 * objects, and bindResponse turns a MatchProductResult into tracking-wrapped rows, marking rows
 * whose product or colour variant is in the host's matched list. Tapping a tag changes the
 * selection and requests the list again. Tapping a product loads its image as a bitmap, refreshes
 * the row that shares its match number, and passes the bitmap to the host. Every outward action
 * goes through host, which is only set when the attaching context implements
 * SwimmingTopBottomHost; isSelecting stops a second selection from starting while one is still
 * loading.
 */
package com.jalrirex.framework.module.product.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrirex.bean.product.gsonbean.CategoryBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.google.android.gms.analytics.ecommerce.Product
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.base.fragment.NewBaseRecyclerViewFragment
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.module.product.adapter.MatchTopBottomTagAdapter
import com.jalrirex.framework.module.product.adapter.SwimmingTopBottomAdapter
import com.jalrirex.util.CommonUtils
import com.jalrirex.adapter.RequestQueue
import com.jalrirex.growingio.GrowingIoUtils
import com.jalrirex.util.DimenUtils
import app.decoration.SpaceItemDecoration
import com.jalrirex.util.Extensions
import com.jalrirex.framework.module.product.ProductHelper
import com.jalrirex.framework.widget.ListLoadMoreView
import com.jalrirex.adapter.TypedItem
import org.json.JSONArray
import org.json.JSONObject
import com.jalrirex.framework.bean.product.MatchProductResult
import com.jalrirex.analytics.track.AppsFlyerTrackable
import com.jalrirex.analytics.track.GoogleTrackable
import com.jalrirex.analytics.track.GrowingIoTrackable

/**
 * 1. 游泳衣上装列表页
 * 2. 游泳衣下装列表页
 */
class SwimmingTopBottomFragment : NewBaseRecyclerViewFragment() {

    companion object {
        /**
         * Means "no row found" for the row scan in onProductSelected.
         */
        const val DEFAULT_POSITION = -1

        /** 上装（isTops）或下装列表，款式 clothType；group 为选中的搭配分组 */
        fun newInstance(isTops: Boolean, clothType: Int, group: com.jalrirex.framework.bean.product.MatchGroup?): SwimmingTopBottomFragment {
            // The argument keys must match the ones onCreate reads. SWIMMING_TYPE becomes 22 for
            // tops and 23 for bottoms. GOODS_ID, API_VERSION, IS_ACCESSORIES and MEDIA_SOURCE are
            // not written here, so onCreate falls back to null, "0", false and "" for them.
            val fragment = SwimmingTopBottomFragment()
            val bundle = android.os.Bundle()
            bundle.putInt("SWIMMING_TYPE", if (isTops) 22 else 23)
            bundle.putInt("CLOTH_TYPE", clothType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the list rows from a response. A null response does nothing. An empty data list
         * still assigns an empty list to adapterBeans at the end of the run block. The category
         * fields are updated on frg before any rows are built.
         */
        fun bindResponse(frg: SwimmingTopBottomFragment, response: MatchProductResult?) {
            val adapterData = ArrayList<TypedItem<ProductBean>>()
            response?.run {
                // 更新搭配标签的数据和选中数据
                cat_list?.let {
                    // Only the first selected category counts. If none is selected, selectedCat
                    // and catName keep their earlier values.
                    if (CommonUtils.isNotEmpty(it)) {
                        for (bean in it) {
                            if (bean.isSelected) {
                                frg.selectedCat = bean
                                frg.catName = bean.catName
                                break
                            }
                        }
                    }
                }
                data?.let {
                    if (it.size > 0) {
                        // 匹配的数据来自全局
                        val matchList = frg.host?.getMatchedProducts()
                        // The host's list is copied into a new ArrayList. removeMatchedProduct
                        // then consumes entries from the copy and not from the host's list, so
                        // each matched entry checks at most one row. Example: matched skus [A, B];
                        // a row with goodsId A is checked and leaves [B]; a later row C whose
                        // related variant is B gets swapped and checked, leaving [].
                        val matchedList = if (matchList.isNullOrEmpty()) ArrayList<ProductBean>() else ArrayList(matchList)
                        val isMatchedListNotEmpty = matchedList.isNotEmpty()
                        for (index in it.indices) {
                            it[index].let { bean ->
                                val application = MainApplication.getContext()
                                adapterData.add(
                                    ProductTrackingItem(bean,
                                        frg.getMediaSourceName(),
                                        index) { id -> application.getString(id) }
                                )
                                if (isMatchedListNotEmpty) {
                                    if (removeMatchedProduct(bean.goodsId, matchedList)) {
                                        bean.isChecked = true
                                    } else {
                                        // If the row itself is not matched, its colour variants
                                        // are tried. The first variant found in the matched list
                                        // is copied onto the row.
                                        val relateList = bean.relatedGoods
                                        if (!relateList.isNullOrEmpty()) {
                                            // get current color
                                            val currentColor = bean.colorIndex
                                            var isMatched = false
                                            for (relateBean in relateList) {
                                                if (removeMatchedProduct(relateBean.goodsId, matchedList)) {
                                                    // product selected
                                                    ProductHelper.replaceWith(bean, relateBean)
                                                    bean.isChecked = true
                                                    isMatched = true
                                                    break
                                                }
                                            }
                                            if (isMatched) {
                                                // update current color
                                                bean.colorIndex = currentColor
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                adapterBeans = adapterData
            }
        }

        /**
         * Removes the first entry whose sku equals the given value and returns true. It returns
         * false for an empty list, an empty sku or no match. Removing inside the index loop is
         * fine only because the method returns at once.
         */
        fun removeMatchedProduct(sku: String, matchedList: ArrayList<ProductBean>): Boolean {
            if (CommonUtils.isNotEmpty(matchedList) && Extensions.isNotNullOrEmpty(sku)) {
                for (j in matchedList.indices) {
                    if (sku == matchedList[j].sku) {
                        matchedList.removeAt(j)
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * The RequestQueue is created again in each onCreate.
     */
    internal var requestQueue: RequestQueue? = null
    internal var tagAdapter: MatchTopBottomTagAdapter? = null
    /**
     * 22 means a tops list and anything else a bottoms list. It picks the media-source name and is
     * passed to the host's onMatchSelected.
     */
    internal var swimmingType = 0
    internal var goodsId: String? = null
    internal var clothType = 0
    internal var lastResponse: MatchProductResult? = null

    private var host: SwimmingTopBottomHost? = null
    internal var recyclerView: RecyclerView? = null
    /**
     * Set from the response's first selected category. A null selectedCat together with an empty
     * catName makes the match icon open the product pop instead of sending a match request.
     */
    private var selectedCat: CategoryBean? = null
    internal var catName: String? = null

    internal var apiVersion = "0"
    internal var isAccessories = false
    private var mediaSource = ""
    /**
     * True from the start of a product selection until its onFinish, so taps in between are
     * ignored.
     */
    private var isSelecting: Boolean = false
    /**
     * Cleared by selectTag before it requests the list again.
     */
    internal var autoLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is only set when the context implements the interface; otherwise every
        // host?.call in this fragment is skipped.
        if (context is SwimmingTopBottomHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys and defaults here mirror newInstance. A missing SWIMMING_TYPE counts as tops (22).
        val bundle = requireBundle()
        swimmingType = bundle.getInt("SWIMMING_TYPE", 22)
        goodsId = bundle.getString("GOODS_ID")
        clothType = bundle.getInt("CLOTH_TYPE")
        apiVersion = bundle.getString("API_VERSION", "0")
        isAccessories = bundle.getBoolean("IS_ACCESSORIES")
        mediaSource = bundle.getString("MEDIA_SOURCE", "")
        requestQueue = RequestQueue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 不显示分割线
        setDividerEnabled(false)

        // 搭配选择Tag标签
        recyclerView = view.findViewById(R.id.recyclerView)
        // Tags are laid out horizontally with 12dp on the left and right of each one and no
        // vertical gap.
        recyclerView?.addItemDecoration(SpaceItemDecoration(Rect(DimenUtils.dpToPx(requireContext(), 12f), 0, DimenUtils.dpToPx(requireContext(), 12f), 0), false))
        recyclerView?.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        tagAdapter = MatchTopBottomTagAdapter()
        recyclerView?.adapter = tagAdapter
        tagAdapter!!.setOnItemClickListener { _, _, position -> selectTag(position) }

        (getListAdapter() as SwimmingTopBottomAdapter).setOnItemClickListener { _, _, position -> showDetail(position) }
        (getListAdapter() as SwimmingTopBottomAdapter).clickListener = object : SwimmingTopBottomAdapter.ProductClickListener {
            override fun onProductClick(product: ProductBean?, position: Int) {
                onProductSelected(position, product)
            }
        }
        (getListAdapter() as SwimmingTopBottomAdapter).setOnItemChildClickListener { _, v, position ->
            val bean = (getListAdapter() as SwimmingTopBottomAdapter).getItemOrNull(position) as? ProductTrackingItem
            // The shop-in button passes a 1-based position. It opens the plain add-to-bag dialog
            // when no category name is set, and the matched variant of the dialog otherwise.
            if (v.id == R.id.tv_shopIn) {
                bean?.value?.let {
                    if (catName.isNullOrEmpty()) {
                        host?.showAddBagDialog(position + 1, it)
                    } else {
                        host?.showAddMatchedBagDialog(position + 1, it)
                    }
                }
            } else if (v.id == R.id.iv_matchIn) {
                bean?.value?.let {
                    // A checked row with no category at all opens the product pop. With a
                    // category, it resends the match request for the host's current product. An
                    // unchecked row opens the add-to-bag dialog instead.
                    if (it.isChecked) {
                        if (selectedCat == null && catName.isNullOrEmpty()) {
                            host?.showProductPop(position, it)
                        } else {
                            host?.findCurrentProduct(it)?.let { currentBean ->
                                host?.sendMatchRequest(currentBean, currentBean.color, false)
                            }
                        }
                    } else {
                        host?.showAddBagDialog(position + 1, it)
                    }
                }
            }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*>? {
        // Every getListAdapter cast in this fragment depends on this adapter type.
        return SwimmingTopBottomAdapter(requireContext())
    }

    override fun getLoadMoreView(): BaseLoadMoreView? {
        return ListLoadMoreView()
    }

    override fun getEmptyLayoutId() = 2131558679

    override fun requestData(): Boolean {
        // The request, success, error and finish steps each get their own handler object built
        // around this fragment. The method returns true once the request has been started.
        Extensions.apiWithAsyncStarted<MatchProductResult?>(this) {
            request = SendRequestCoroutine(this@SwimmingTopBottomFragment)
            onSuccess(ResultHandler(this@SwimmingTopBottomFragment))
            onError(ErrorHandler(this@SwimmingTopBottomFragment))
            onFinish(ResetLoadingCallback(this@SwimmingTopBottomFragment))
        }
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Product rows get 12dp on each side and 10dp above them.
        return SpaceItemDecoration(Rect(DimenUtils.dpToPx(requireContext(), 12f), DimenUtils.dpToPx(requireContext(), 10f), DimenUtils.dpToPx(requireContext(), 12f), 0), false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return SwimmingTopBottomFragmentGetLayoutManagerClosure(context)
    }

    override fun getLoadingLayoutId() = 2131558711

    override fun getErrorLayoutId() = 2131558679

    /**
     * Toggles the tapped tag and clears every other tag, so at most one tag is selected. Tapping
     * the selected tag again leaves none selected. The list is then requested again without
     * auto-loading.
     */
    private fun selectTag(position: Int) {
        val data = tagAdapter ?: return
        // 选中当前，其他置空
        for (i in 0 until data.itemCount) {
            data.getItem(i).let {
                if (i == position) {
                    it.isSelected = !it.isSelected
                } else {
                    it.isSelected = false
                }
            }
        }
        data.notifyDataSetChanged()

        // 重新请求列表
        autoLoad = false
        requestData()
    }

    private fun showDetail(position: Int) {
        val item = (getListAdapter() as SwimmingTopBottomAdapter).getItemOrNull(position) as? ProductTrackingItem
        item?.value?.let {
            host?.showDetail(it, position, true)
        }
    }

    // 选择属性
    fun onProductSelected(position: Int, product: ProductBean?) {
        if (isSelecting) return

        if (product != null) {
            val imageUrl = product.imageUrl
            if (Extensions.isNotNullOrEmpty(imageUrl)) {
                isSelecting = true
                Extensions.apiWithAsyncStarted<Bitmap>(this) {
                    onStart { showLoading() }
                    request = {
                        val bean = host?.findCurrentProduct(product)
                        if (bean != null) {
                            // The match number comes from goods_sn, or from defaultMatchSn when
                            // goods_sn is empty. Rows with the same match number belong to one
                            // style.
                            val matchSn: CharSequence = Extensions.takeIfNotEmpty(bean.goods_sn) ?: bean.defaultMatchSn
                            val sku = bean.sku
                            val data = (getListAdapter() as SwimmingTopBottomAdapter).data
                            if (!data.isNullOrEmpty() && isAdded) {
                                var scrollPosition = DEFAULT_POSITION
                                var isCurrent = false
                                // Scans rows for the same match number and remembers the latest
                                // one. When the sku equals the row's goodsId, or the goodsId of
                                // one of its variants, that colour gets index 1, a matching
                                // variant is swapped in, the row is unchecked and the scan stops.
                                // Example: rows 2 and 5 share the number and the sku is a variant
                                // of row 5, so row 5 is refreshed. If no sku matches, the last row
                                // with that number is still refreshed.
                                for (k in 0 until getListItemCount()) {
                                    val originBean = getListItem(k) as ProductTrackingItem?
                                    val value = originBean?.value
                                    if (matchSn == Extensions.takeIfNotEmpty(value?.matchSn)) {
                                        scrollPosition = k
                                        if (sku == value?.goodsId) {
                                            value?.colorIndex = 1
                                            isCurrent = true
                                        }
                                        val list = value?.relatedGoods
                                        if (list != null && list.size > 0) {
                                            for (child in list) {
                                                if (sku == child.goodsId) {
                                                    child.colorIndex = 1
                                                    ProductHelper.replaceWith(value, child)
                                                    isCurrent = true
                                                    break
                                                }
                                            }
                                        }
                                        if (isCurrent) {
                                            value?.isChecked = false
                                            break
                                        }
                                    }
                                }
                                // The row refresh is posted through handler, not made directly
                                // inside the request block.
                                handler.post {
                                    // 刷新匹配到的商品
                                    if (scrollPosition != DEFAULT_POSITION) {
                                        getListAdapter().notifyItemChanged(scrollPosition)
                                    }
                                }
                            }
                        }
                        Glide.with(MainApplication.getContext())
                            .asBitmap()
                            .apply(RequestOptions())
                            .load(imageUrl)
                            .submit()
                            .get()
                    }
                    onSuccess { bitmap: Bitmap ->
                        if (host!!.onMatchSelected(swimmingType, bitmap, selectedCat, product)) {
                            val adapter = getListAdapter() as SwimmingTopBottomAdapter
                            adapter.selectedPosition = position
                            val value = (adapter.getItemOrNull(position) as ProductTrackingItem?)?.value
                            if (value != null) {
                                value.isChecked = true
                                adapter.notifyItemChanged(position)
                            }
                            listView?.smoothScrollToPosition(position)
                        }
                    }
                    // Runs whatever the outcome, so a failed image load does not block later
                    // selections.
                    onFinish {
                        isSelecting = false
                        hideLoading()
                    }
                }
            }
        }
    }

    fun getMediaSourceName(): String {
        // An explicit MEDIA_SOURCE wins. Otherwise the name comes from swimmingType and clothType;
        // for example, 23 with clothType 2 gives "match_bottoms_women", and any clothType other
        // than 1 or 2 uses the men name.
        return mediaSource.ifEmpty {
            when (swimmingType) {
                22 -> {
                    when (clothType) {
                        1 -> "match_tops"
                        2 -> "match_tops_women"
                        else -> "match_tops_men"
                    }
                }

                else -> {
                    when (clothType) {
                        1 -> "match_bottoms"
                        2 -> "match_bottoms_women"
                        else -> "match_bottoms_men"
                    }
                }
            }
        }
    }

    /**
     * Wraps one product as view type 0 and carries its media source and list index into the three
     * tracking payloads. Strings are read through the injected function rather than a Context.
     */
    class ProductTrackingItem(value: ProductBean, private val mediaSource: String, private val index: Int, private val getString: (Int) -> String) : TypedItem<ProductBean>(0, value), GrowingIoTrackable, AppsFlyerTrackable, GoogleTrackable {
        override fun getExtraTrackList() = null

        /**
         * Returns an empty list when there is no product. Otherwise it returns one JSON object
         * whose keys are string resources; when catInfo is missing, the category levels are
         * written as the text "null". Because the add is the last step, an exception leaves the
         * list empty.
         */
        override fun getGrowingIoTrackList(): ArrayList<Any> {
            val list = ArrayList<Any>()
            val value = this.value ?: return list
            value.run {
                try {
                    val rankBean = catInfo
                    val growingIOInfo = JSONObject()
                    growingIOInfo.put("_growingio_key_id", getString(R.string.gio_key_goods_list_9m))
                    growingIOInfo.put(getString(R.string.gio_page_name_9m), GrowingIoUtils.toValue(""))
                    growingIOInfo.put(getString(R.string.gio_module_name_9m), GrowingIoUtils.toValue(""))
                    growingIOInfo.put(getString(R.string.gio_track_name_9m), trackName)
                    growingIOInfo.put(getString(R.string.gio_four_cat_9m),
                        if (rankBean != null) GrowingIoUtils.toValue(rankBean.four_cat_name) else "null")
                    growingIOInfo.put(getString(R.string.gio_third_cat_9m),
                        if (rankBean != null) GrowingIoUtils.toValue(rankBean.third_cat_name) else "null")
                    growingIOInfo.put(getString(R.string.gio_snd_cat_9m),
                        if (rankBean != null) GrowingIoUtils.toValue(rankBean.snd_cat_name) else "null")
                    growingIOInfo.put(getString(R.string.gio_first_cat_9m),
                        if (rankBean != null) GrowingIoUtils.toValue(rankBean.first_cat_name) else "null")
                    growingIOInfo.put(getString(R.string.gio_price_9m), GrowingIoUtils.toValue(displayPrice))
                    growingIOInfo.put(getString(R.string.gio_goods_title_9m), GrowingIoUtils.toValue(goodsTitle))
                    growingIOInfo.put(getString(R.string.gio_goods_sn_9m), GrowingIoUtils.toValue(goods_sn))
                    growingIOInfo.put(getString(R.string.gio_attr_color_9m), GrowingIoUtils.toAttrValue(""))
                    growingIOInfo.put(getString(R.string.gio_attr_size_9m), GrowingIoUtils.toAttrValue(""))
                    growingIOInfo.put(getString(R.string.gio_attr_style_9m), GrowingIoUtils.toAttrValue(""))
                    growingIOInfo.put(getString(R.string.gio_attr_other_9m), GrowingIoUtils.toAttrValue(""))
                    list.add(growingIOInfo)
                } catch (e: Exception) {
                }
            }
            return list
        }

        override fun getGoogleProduct(): Product {
            // Requires a non-null product. The position is set to 0 for every item.
            val bean = value!!
            return Product().apply {
                setId(bean.goodsId)
                setName(bean.goodsTitle)
                setCategory(bean.category)
                setPosition(0)
            }
        }

        /**
         * Builds one event map with the goods_sn as content id, the media source and the index as
         * a string rank. Its extra_info is a one-element JSON array made from the product's track
         * map with the page-name key overwritten. A null product or any exception gives an empty
         * list.
         */
        override fun getAppsFlyerTrackList(): ArrayList<Any> {
            val afTrackerList = ArrayList<Any>()
            try {
                val item = value
                if (item != null) {
                    val eventValue = HashMap<String, Any>()
                    eventValue["_appflyer_key_id"] = getString(R.string.af_key_list_view_9m)
                    eventValue["af_content_id"] = item.run {
                        goods_sn
                    }
                    eventValue["af_inner_mediasource"] = mediaSource
                    eventValue["af_rank"] = index.toString()
                    //列表信息使用
                    val map = CommonUtils.toTrackMap(item) as MutableMap<String, Any>
                    map[getString(R.string.gio_page_name_9m)] = "mScreenName"
                    val jsonObject = JSONObject(map)
                    val jsonArray = JSONArray()
                    jsonArray.put(jsonObject)
                    eventValue["extra_info"] = jsonArray
                    afTrackerList.add(eventValue)
                }
            } catch (ignore: Exception) {
            }
            return afTrackerList
        }
    }
}
