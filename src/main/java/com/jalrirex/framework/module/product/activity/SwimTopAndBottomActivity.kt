/*
 * Runs a screen where the user assembles a swim top-and-bottom outfit as image stickers on a
 * SwimmerStickerView. onCreate reads the launch extras and calls loadData. If type or cloth type
 * is missing, loadData first resolves them from the goods id, then loadMatches fetches the match
 * groups and places a SwimmingTopBottomFragment list. The host overrides, onMatchesLoaded and
 * addStickerForProduct, keep three things in step: the canvas stickers, the selectedProducts list
 * (one product per slot through productSnMap) and the fragment's list rows. After each change,
 * refreshActionState updates the empty hint and cart menu, and loadProductList re-queries the
 * server for the bottom layout.
 */
package com.jalrirex.framework.module.product.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.jalrirex.util.setOnSingleClickListener
import com.jalrirex.R
import com.jalrirex.base.activity.BaseActivity
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.detail.GoodsBean
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.databinding.ActivitySwimmingTopAndBottomBinding
import com.jalrirex.framework.module.product.adapter.SwimmingTopBottomAdapter
import com.jalrirex.framework.module.product.fragment.SwimmingTopBottomFragment
import com.jalrirex.view.widget.sticker.SwimmerStickerView
import com.jalrirex.util.ValueUtils
import com.jalrirex.util.ScreenUtils2 as ScreenUtils
import com.jalrirex.util.apiWithAsyncCreated
import com.jalrirex.util.apiWithAsyncStarted
import com.jalrirex.util.DimenUtils
import com.jalrirex.util.reportGoodsEvent
import com.jalrirex.util.reportGoodsExposure
import com.jalrirex.util.FileUtils
import com.bumptech.glide.request.RequestOptions
import java.io.File
import kotlinx.coroutines.Job
import com.jalrirex.util.Logger
import com.jalrirex.framework.bean.product.MatchGroup
import com.jalrirex.framework.bean.product.SwimMatchInfo
import com.jalrirex.framework.remote.ApiResult
import api.SwimMatchApi
import com.jalrirex.framework.module.product.ProductSelection
import com.jalrirex.view.widget.sticker.ImageSticker
import com.jalrirex.framework.module.product.dialog.SwimMatchDialog
import com.jalrirex.util.StringUtils
import com.jalrirex.util.ToolbarHost
import com.jalrirex.util.GoodsTracker
import com.jalrirex.util.ToastHelper

class SwimTopAndBottomActivity : BaseActivity(R.layout.activity_swimming_top_and_bottom), SwimMatchHost, ToolbarHost {
    /**
     * Bound lazily through the delegate against the layout passed to the BaseActivity constructor.
     */
    private val binding by viewBinding(ActivitySwimmingTopAndBottomBinding::bind)

    /**
     * Set only by loadMatches, so updateProductSelection does nothing until the match groups have
     * loaded.
     */
    private var fragment: SwimmingTopBottomFragment? = null

    /**
     * Derived as type == 1, both in onCreate and again after a goods-id lookup overwrites type.
     */
    private var isTops: Boolean = false
    /**
     * -1 means the extra was absent, which sends loadData down the goods-id lookup path.
     */
    private var type: Int = -1
    private var goodsId: String? = null
    private var loadingDialog: SwimMatchDialog? = null
    /**
     * Holds the latest product query; loadProductList cancels it before starting another, so only
     * the newest response can show layoutBottom.
     */
    private var loadJob: Job? = null
    private var screenWidth = 0
    private var marginPx = 0
    private var cartMenuText: TextView? = null

    /**
     * Chooses the enter image and matchCategory, and is copied onto every sticker; -1 means not
     * yet known.
     */
    private var clothType = -1

    private var showFirst = true
    /**
     * A non-empty value overrides the computed matchCategory; start() always passes an empty one.
     */
    private var mediaSource: String = ""
    /**
     * Resolves to cacheDir/diskCache/imageCache/matchs and is lazy because activityContext() is
     * only usable once the activity exists.
     */
    private val matchCacheDir: File by lazy {
        File(File(File(activityContext().cacheDir, "diskCache"), "imageCache"), "matchs")
    }

    /**
     * Always true, so addStickerForProduct re-arranges the canvas after every addition.
     */
    private val refreshOnUpdate = true

    /**
     * Ordered products currently placed; addStickerForProduct refuses a seventh, and
     * getSelectedProducts hands out this same instance.
     */
    private val selectedProducts = ArrayList<ProductBean>()

    /**
     * Maps a slot key (a group type as text, or the default "1" or "5") to the goods sn occupying
     * that slot, letting replaceProductInList evict the previous occupant.
     */
    private val productSnMap = ArrayMap<String, String>()

    /**
     * The qualified super call picks BaseActivity's implementation, as more than one supertype
     * supplies setTitle.
     */
    override fun setTitle(title: CharSequence) = super<BaseActivity>.setTitle(title)

    override fun setTitle(titleId: Int) = super<BaseActivity>.setTitle(titleId)

    override fun allowsBackGesture(): Boolean {
        return false
    }
    override fun allowsFullScreen(): Boolean {
        return false
    }

    /**
     * Deletes the directory recursively; the Boolean result only feeds the debug log in loadData.
     */
    private fun clearMatchCache(): Boolean {
        return FileUtils.delete(matchCacheDir, true)
    }

    /**
     * Returns the first group reporting isSelected, or null for a null list or when none is
     * selected; loadMatches passes it to the fragment.
     */
    private fun findSelectedGroup(groups: List<MatchGroup>?): MatchGroup? {
        groups?.forEach { group ->
            if (group.isSelected()) {
                return group
            }
        }
        return null
    }

    /**
     * Builds each product's key from its group goods sn, falling back to the title when that is
     * empty. On the first key equal to name, it drops that name from selectedProducts, updates the
     * fragment row with the inverted flag and returns true. It returns false when no product
     * matches.
     */
    private fun selectMatchingProduct(
            map: ArrayMap<Int, List<ProductBean>>,
            selected: Boolean,
            groupType: Int,
            name: String?
    ): Boolean {
        map.entries.forEach { entry ->
            entry.value.forEach { productBean ->
                val key = StringUtils.emptyToNull(productBean.getGroupGoodsSn()) ?: productBean.getGoodsTitle()

                if (name == key) {
                    removeProductByName(selectedProducts, name)
                    updateProductSelection(groupType, key, productBean.getCheckedGoodsId(), !selected, selected)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Blocks until Glide decodes the image and throws if loading fails, so it is only called
     * inside an async request block.
     */
    private fun loadBitmap(url: String): Bitmap {
        return Glide.with(activityContext()).asBitmap().apply(RequestOptions()).load(url).submit().get()
    }

    /**
     * A blank name returns null without scanning; only the first match is removed, and returning
     * right after removeAt avoids iterating over shifted indices.
     */
    private fun removeProductByName(selectedProducts: ArrayList<ProductBean>, name: CharSequence?): ProductBean? {
        if (StringUtils.hasText(name)) {
            for (runner: Int in 0..<selectedProducts.size) {
                val curProduct = selectedProducts[runner]
                val curName = StringUtils.emptyToNull(curProduct.getGroupGoodsSn()) ?: curProduct.getGoodsTitle()

                if (name == curName) {
                    return selectedProducts.removeAt(runner)
                }
            }
        }
        return null
    }

    /**
     * With non-empty bottoms it animates the tips banner and selects matches at once. With only
     * tops it first loads every top image and adds stickers, then selects. With both empty,
     * selectMatches loops over nothing. Exposure reporting runs only when tops is non-empty.
     */
    override fun onMatchesLoaded(tops: ArrayMap<Int, List<ProductBean>>, bottoms: ArrayMap<Int, List<ProductBean>>, list: ArrayList<ProductDetailBean>) {
        if (isFinishing || isDestroyed) return

        val newParts = bottoms.isNotEmpty()
        val oldParts = tops.isNotEmpty()

        // For every bottom product, marks the top whose key equals that product's goods sn as
        // selected.
        val selectMatches = {
            for ((groupType, products) in bottoms) {
                for (product in products) {
                    selectMatchingProduct(tops, true, groupType, product.getGoodsSn())
                }
            }
        }

        if (!isFinishing && !isDestroyed) {
            if (newParts) {
                // 情况 A：开启动画
                val binding = binding
                // Slides from one banner height above into place; if the banner has not been laid
                // out, its height is 0 and nothing moves.
                val flyIn = TranslateAnimation(0f, 0f, -binding.layoutTips.height.toFloat(), 0f).apply {
                    duration = 500L
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            binding.layoutTips.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }
                binding.layoutTips.startAnimation(flyIn)
                // 3 秒后隐藏提示
                binding.layoutTips.postDelayed({ binding.layoutTips.visibility = View.GONE }, 3000L)
                selectMatches()
            } else if (oldParts) {
                // Selection must wait for the stickers, so it runs only after all of them are
                // added in onSuccess.
                val onStickersAdded = { selectMatches() }
                apiWithAsyncStarted<List<Triple<Int, ProductBean, Bitmap>>> {
                    request = {
                        tops.flatMap { (groupType, products) ->
                            products.map { product -> Triple(groupType, product, loadBitmap(product.getGoodsImg())) }
                        }
                    }
                    onSuccess { loaded ->
                        for ((groupType, product, bitmap) in loaded) {
                            // Passing a null group makes the slot key fall back to the default,
                            // e.g. "1" when groupType is 22, otherwise "5".
                            addStickerForProduct(groupType, bitmap, null, product)
                        }
                        onStickersAdded()
                    }
                }
            } else {
                selectMatches()
            }
        }

        if (tops.isEmpty()) return

        // The elvis keeps the first dialog, so repeated loads never create a second one.
        loadingDialog = loadingDialog ?: SwimMatchDialog(this@SwimTopAndBottomActivity, null, getString(
            if (isTops) R.string.collocation_tops else R.string.collocation_bottoms), matchCategory, 0
        )

        for (products: List<ProductBean> in tops.values) {
            if (products.isEmpty()) continue

            for (bean: ProductBean in products) {
                // The break stops at the first detail with the same goods id, so each top product
                // is tracked and reported at most once.
                for (productDetailBean: ProductDetailBean in list) {
                    if (bean.getGoodsId() == productDetailBean.getGoodsId()) {
                        GoodsTracker.track(1, productDetailBean)

                        val goodsBean: GoodsBean = productDetailBean.getGoodsInfo()
                        reportGoodsExposure(goodsBean, matchCategory)
                        reportGoodsEvent(goodsBean, 1)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns false with a toast once six products are selected. Otherwise it puts the product
     * into its slot, builds an image sticker and removes stale stickers for the evicted sn and for
     * the same name. It then adds the new sticker, refreshes the screen state, re-queries products
     * and updates the evicted product's list row.
     */
    override fun addStickerForProduct(i: Int, bitmap: Bitmap, group: MatchGroup?, productBean: ProductBean): Boolean {
        if (selectedProducts.size >= 6) {
            ToastHelper.show(R.string.cart_amount)
            return false
        }

        val name = StringUtils.emptyToNull(productBean.getGoodsSn()) ?: productBean.getGoodsTitle()

        // Slot key example: i = 22 with no group gives "1", i = 23 with no group gives "5", and
        // any group with type 3 gives "3" whatever i is.
        val removedProduct = if (i == 22) {
            replaceProductInList(selectedProducts, ValueUtils.toText(if ((group?.getGroupType() ?: 0) == 0) 1 else group?.getGroupType()), productBean)
        } else {
            replaceProductInList(selectedProducts, ValueUtils.toText(if ((group?.getGroupType() ?: 0) == 0) 5 else group?.getGroupType()), productBean)
        }
        val removedSn = removedProduct?.getGoodsSn()

        val groupType = group?.getGroupType() ?: 0
        val stickerView: SwimmerStickerView = binding.stickerView
        val sticker = ImageSticker(
                stickerView.context,
                name,
                bitmap
        ).apply {
            // Keeps i on the sticker under the price id key.
            tags.put(R.id.tv_sticker_price_id, i)
            // 1122850 为货号标签的 key
            tags.put(1122850, productBean.getGoodsSn())
            checked = productBean.isChecked()
            this.clothType = this@SwimTopAndBottomActivity.clothType

            // Group types 0, 1 and 5 get layer 1, and every other type gets layer 7, e.g.
            // groupType 3 gives 7.
            layer = if (groupType == 5 || groupType == 1 || groupType == 0) 1 else 7
        }

        val stickers = stickerView.getStickers()

        // Only the first sticker tagged with the evicted goods sn is removed; the break prevents
        // iterating over shifted indices.
        if (StringUtils.hasText(removedSn)) {
            for (index in 0..<stickers.size) {
                if (ValueUtils.toText(stickers[index].getTag(1122850)) == removedSn) {
                    stickers.removeAt(index)
                    break
                }
            }
        }

        // Removing a sticker with the same name lets re-adding a product replace its sticker
        // rather than duplicate it.
        if (StringUtils.hasText(name)) {
            for (index in 0..<stickers.size) {
                if (name == ValueUtils.toText(stickers[index].name)) {
                    stickers.removeAt(index)
                    break
                }
            }
        }

        // The sticker is added only while the canvas is below maxCount, and it becomes the current
        // sticker.
        if (stickerView.stickerList.size < stickerView.maxCount) {
            stickerView.stickerList.add(sticker)
            stickerView.currentSticker = sticker
            stickerView.invalidate()
        }
        refreshActionState()

        if (refreshOnUpdate) {
            binding.stickerView.arrange()
        }

        loadProductList()

        // Passing selected = true makes updateProductSelection clear the evicted product's matched
        // flag, because setMatched receives !selected && childSelected.
        if (removedProduct != null && StringUtils.hasText(removedSn)) {
            val removedName = StringUtils.emptyToNull(removedSn) ?: removedProduct.getGoodsTitle()
            updateProductSelection(i, removedName, removedProduct.getCheckedGoodsId(), true, removedProduct.isChecked())
        }
        return true
    }

    override fun getSelectedProducts(): ArrayList<ProductBean> {
        return selectedProducts
    }

    /**
     * Removes the first list entry whose goods sn is recorded under slot s, records the new sn
     * under s and appends the new product. Example: map {"5"→"A"}, list [A], adding B at "5"
     * leaves list [B], map {"5"→"B"} and returns A. With no occupant it returns null and the list
     * just grows.
     */
    private fun replaceProductInList(list: ArrayList<ProductBean>, s: String, productBean: ProductBean): ProductBean? {
        var toRemove: ProductBean? = null
        for (existingProduct in list) {
            val goodsSn = existingProduct.getGoodsSn()
            if (productSnMap.entries.any { entry ->
                        (s == entry.key && entry.value == goodsSn)
                    }) {
                toRemove = existingProduct
                break
            }
        }
        if (toRemove != null) {
            list.remove(toRemove)
        }
        productSnMap[s] = productBean.getGoodsSn()
        list.add(productBean)
        return toRemove
    }

    /**
     * mediaSource wins when non-empty. Otherwise, e.g. tops with clothType 2 gives
     * "match_tops_women", while clothType -1 or 3 gives the "_men" variant.
     */
    private val matchCategory: String
        get() = mediaSource.takeIf { it.isNotEmpty() } ?: if (isTops) {
            when (clothType) {
                1 -> "match_tops"
                2 -> "match_tops_women"
                else -> "match_tops_men"
            }
        } else {
            when (clothType) {
                1 -> "match_bottoms"
                2 -> "match_bottoms_women"
                else -> "match_bottoms_men"
            }
        }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Acts only for typeLevel 22 or 23, and only when the fragment is added and its adapter data
     * is non-empty. It finds the first row whose group goods sn equals parentName and checks
     * either that row or one sub-product whose goods id equals childGoodsSn: state 0 when
     * isBottom, otherwise 1. It refreshes just that row, or the whole list when no row matched.
     */
    private fun updateProductSelection(
            typeLevel: Int,
            parentName: CharSequence?,
            childGoodsSn: String?,
            selected: Boolean,
            isBottom: Boolean
    ) {
        if (typeLevel != 22 && typeLevel != 23) return

        fragment?.let { fragment ->
            val data = (fragment.getListAdapter() as SwimmingTopBottomAdapter).data
            if (data.isNullOrEmpty() || !fragment.isAdded) return

            var pos = -1
            val count = fragment.getItemCount()

            for (runner: Int in 0..<count) {
                val obj = fragment.getItem(runner) as SwimmingTopBottomFragment.ProductTrackingItem?

                val productBean = obj?.value as ProductBean?
                val groupKey = StringUtils.emptyToNull(productBean?.getGroupGoodsSn())

                if (parentName == groupKey) {
                    var childSelected = false

                    if (childGoodsSn == productBean?.getGoodsId()) {
                        productBean?.setCheckState(if (isBottom) 0 else 1)
                        childSelected = true
                    }

                    val list = productBean?.getSubProducts()
                    if (list != null && list.size > 0) {
                        for (childBean in list) {
                            if (childGoodsSn == childBean.getGoodsId()) {
                                childBean.setCheckState(if (isBottom) 0 else 1)
                                ProductSelection.syncChild(productBean, childBean)
                                childSelected = true
                                break
                            }
                        }
                    }

                    // A row counts as matched only when it is being deselected and one of its
                    // goods ids matched.
                    productBean?.setMatched(!selected && childSelected)
                    pos = runner
                    break
                }
            }

            // pos stays -1 when no row's group key matched, which forces a full refresh.
            if (pos >= 0) {
                (fragment.getListAdapter() as SwimmingTopBottomAdapter).notifyItemChanged(pos)
            } else {
                (fragment.getListAdapter() as SwimmingTopBottomAdapter).notifyDataSetChanged()
            }
        }
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenWidth = ScreenUtils.getScreenWidth()
        marginPx = DimenUtils.dpToPx(this, 12f)

        // Missing int extras default to -1 and a missing media source to an empty string.
        val bundle = getIntentExtras()

        this.clothType = bundle.getInt("CLOTH_TYPE", -1)
        type = bundle.getInt("TYPE", -1)

        this.isTops = type == 1

        setToolbarTitleRes(if (isTops) R.string.collocation_tops else R.string.collocation_bottoms)

        this.goodsId = bundle.getString("GOODS_ID")
        mediaSource = bundle.getString("MEDIA_SOURCE", "")

        val binding: ActivitySwimmingTopAndBottomBinding = binding
        binding.toolbar.setNavigationIcon(R.drawable.tc_pic_light_close)
        // The action button just closes the screen, with no result set.
        binding.actionButton.setOnClickListener { finish() }
        binding.stickerView.setOnDeleteListener {
            refreshActionState()
            loadProductList()
        }

        // Cloth types 3 and 2 have their own enter images; every other value, including -1, uses
        // the bottoms image.
        binding.ivEnter.setImageResource(when (clothType) {
            3 -> R.drawable.umi_joywear_swim_one_piece_enter
            2 -> R.drawable.umi_joywear_swim_men_enter
            else -> R.drawable.umi_joywear_swim_bottoms_enter
        })

        // Lets the state view's action button rerun the whole load.
        binding.stateView.findViewById<View>(R.id.btn_list_action)?.setOnClickListener {
            loadData()
        }

        binding.layoutEnter.setOnSingleClickListener { binding.stickerView.arrange() }

        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cart_count, menu)
        // cartMenuText exists only after the menu is inflated, which is why refreshActionState is
        // called again at the end of this method.
        cartMenuText = menu.findItem(R.id.action_cart).actionView?.findViewById(R.id.tv_cart_total)
        cartMenuText?.background = ContextCompat.getDrawable(this, R.drawable.shape_rect_t)
        cartMenuText?.isEnabled = false
        cartMenuText?.setText(R.string.cart)
        // Tapping the cart returns RESULT_OK and closes the screen.
        cartMenuText?.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        refreshActionState()
        return super.onCreateOptionsMenu(menu)
    }

    private fun refreshActionState() {
        val b = binding
        // Does nothing while the sticker view has no list.
        val stickers = b.stickerView.getStickers() ?: return

        val hasStickers = stickers.size > 0
        b.layoutEmptyHint?.let {
            it.visibility = if (hasStickers) View.GONE else View.VISIBLE
        }

        // The cart is enabled only while at least one product is selected.
        cartMenuText?.isEnabled = selectedProducts.isNotEmpty()
    }

    /**
     * Starts the cache cleanup without waiting for it and switches the state view to state 3. If
     * type and cloth type are both known it goes straight to loadMatches; otherwise it resolves
     * them from goodsId, or shows the empty state when there is no goods id.
     */
    private fun loadData() {
        apiWithAsyncCreated<Boolean> {
            request = { clearMatchCache() }
            onSuccess { Logger.debug("delete file success.") }
        }

        binding.stateView.setViewState(3)

        if (type != -1 && clothType != -1) {
            loadMatches()
        } else if (StringUtils.hasText(goodsId)) {
            apiWithAsyncCreated<ApiResult<SwimMatchInfo>> {
                request = { SwimMatchApi.getSwimMatchInfo(goodsId) }
                onSuccess { result ->
                    val info = result.data
                    if (info == null) {
                        showEmptyState()
                        return@onSuccess
                    }
                    // Values from the server replace the launch values, and isTops is recomputed
                    // because onCreate derived it from -1.
                    type = info.type
                    clothType = info.clothType
                    isTops = type == 1
                    loadMatches()
                }
                onFailed { showEmptyState() }
            }
        } else {
            showEmptyState()
        }
    }

    private fun loadMatches() {
        apiWithAsyncCreated<ApiResult<List<MatchGroup>>> {
            request = { SwimMatchApi.getMatchGroups(type, clothType) }
            onSuccess { result ->
                val groups = result.data
                // A null or empty group list is treated the same as a failure.
                if (groups.isNullOrEmpty()) {
                    showEmptyState()
                    return@onSuccess
                }
                binding.stateView.setViewState(0)
                val matchFragment = SwimmingTopBottomFragment.newInstance(isTops, clothType, findSelectedGroup(groups))
                fragment = matchFragment
                // commitAllowingStateLoss lets this asynchronous callback replace the fragment
                // even after the activity state has been saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, matchFragment)
                    .commitAllowingStateLoss()
            }
            onFailed { showEmptyState() }
        }
    }

    private fun loadProductList() {
        val b: View = binding.layoutBottom
        // The layout is hidden first and stays hidden when nothing is selected or the server
        // returns no products.
        b.visibility = View.INVISIBLE

        if (selectedProducts.isEmpty()) return

        loadJob?.cancel()
        loadJob = apiWithAsyncStarted<ApiResult<List<ProductBean>>> {
            request = { SwimMatchApi.getMatchProducts(selectedProducts) }
            onSuccess { result ->
                if (!result.data.isNullOrEmpty()) {
                    binding.layoutBottom.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Despite returning a product, this removes the entry whose key (goods sn, or the title when
     * that is empty) matches from selectedProducts; it returns null for a blank key or when
     * nothing matches.
     */
    override fun findMatchingProduct(productBean: ProductBean?): ProductBean? {
        val sequence = StringUtils.emptyToNull(productBean?.getGoodsSn()) ?: productBean?.getGoodsTitle()
        return removeProductByName(selectedProducts, sequence)
    }

    private fun showEmptyState() {
        binding.stateView.setViewState(1)
    }

    companion object {
        private const val CLOTH_TYPE = "CLOTH_TYPE"
        private const val GOODS_ID = "GOODS_ID"
        private const val MEDIA_SOURCE = "MEDIA_SOURCE"
        private const val TYPE = "TYPE"

        /**
         * Writes the same keys onCreate reads, with an empty media source, so matchCategory always
         * falls back to the cloth-type names for launches through here.
         */
        fun start(context: Context, clothType: Int, type: Int, goodsId: String?) {
            val intent = Intent(context, SwimTopAndBottomActivity::class.java).apply {
                putExtra(TYPE, type)
                putExtra(CLOTH_TYPE, clothType)
                putExtra(GOODS_ID, goodsId)
                putExtra(MEDIA_SOURCE, "")
            }
            context.startActivity(intent)
        }
    }

}
