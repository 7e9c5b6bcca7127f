/*
 * Binds community home page rows to one of six layouts chosen by the row's item type: a rotating
 * banner, a horizontal card strip, a single image card with an optional countdown, a text block, a
 * sideways slide strip and a tab layout. Each row is a CommunityListItem whose value is a
 * MenuData, except the tab row, which carries a list of MenuData. Every width starts from the
 * cached screen width minus the menu's left and right padding, and heights come from that width
 * times MenuData.heightRatio(). onAttachedToRecyclerView creates the PageTracker and the shared
 * RecycledViewPool that the banner and slide rows hand to their child adapters and lists. The tab
 * row builds its TabAdapter only once and reuses it on later binds.
 */
package com.jalrirex.framework.module.community.adapter

import a6.CollectionUtils
import a6.DimenUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bc.CommunityListItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.countdowntimer.CountdownView
import com.valvato.view.widget.AutoScrollLoopViewPager
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.growingio.android.sdk.autoburry.VdsAgent
import com.viewpagerindicator.CirclePageIndicator
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.framework.bean.home.MenuData
import com.jalrirex.framework.module.home.adapter.CmsBranchMultiAdapter
import com.jalrirex.framework.module.home.adapter.SlideBannerAdapter
import com.jalrirex.framework.widget.NestedTabLayout
import dg.TagProvider
import dj.ListUtils
import gf.LayoutUtils
import gf.PageTracker
import hf.BannerAdapter
import n6.ScreenUtils
import p4.LayoutDirectionUtil
import p4.MathUtils
import r4.CountdownConfig
import te.BannerItemClickListener
import te.CmsItemClickListener
import te.TabAdapter
import te.TabPageChangeListener
import wg.ViewStyleUtils

/**
 * Also serves as a TagProvider, and its tag is whatever screenName holds when getTag is called.
 */
class CommunityHomeBannerAdapter(
    val lifecycleOwner: LifecycleOwner,
    var screenName: String
) : BaseMultiItemQuickAdapter<Any, BaseViewHolder>(arrayListOf()), TagProvider {

    companion object {
        const val defaultViewType = 0
    }

    /**
     * Built on the first bind of a type 15 row and reused by every later bind of that row.
     */
    var tabAdapter: TabAdapter? = null
    /**
     * Tab index pushed into the tab layout on each bind of the type 15 row; it starts at the first
     * tab.
     */
    var currentTab = 0
    /**
     * Read once when the adapter is constructed, so every row width uses this value even if the
     * screen size changes later.
     */
    val screenWidth = ScreenUtils.screenWidth()
    /**
     * Stays true until the first TabAdapter is built; setting it back to true makes the next tab
     * row bind build a fresh one from that row's list.
     */
    var needsTabAdapter = true

    /**
     * Set on attach and given to each slide strip's RecyclerView, so their item views can be
     * reused across strips.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Null until onAttachedToRecyclerView runs; it is passed to every BannerAdapter and
     * SlideBannerAdapter created during binding.
     */
    var pageTracker: PageTracker? = null
    /**
     * Read only when the PageTracker is built on attach, so it must be set before the adapter is
     * attached to reach the tracker.
     */
    var pageUrl: String? = null
    /**
     * Copied into the banner and slide child adapters on each bind, so a change shows only on rows
     * bound afterwards.
     */
    var menuName = ""
    val sourceName = ""

    /**
     * The type numbers registered here must match the cases in convert, because each one selects
     * both the layout and the binding branch.
     */
    init {
        //轮播图
        addItemType(103, R.layout.item_community_home_header_rotation_banner)
        addItemType(105, R.layout.item_community_home_center_fill_in_banner)
        addItemType(-105, R.layout.item_community_home_center_fill_banner)
        addItemType(102, R.layout.item_community_home_left_picture_right_slide_banner)
        addItemType(110, R.layout.item_community_home_three_branch_banner)
        addItemType(15, R.layout.item_community_dressing_meeting_banner)

        // Clicks on tv_menu_more in any row that contains it go to the base adapter's child click
        // listener instead of being handled here.
        addChildClickViewIds(R.id.tv_menu_more)
    }

    /**
     * Returns a view of data from start (inclusive) to end (exclusive), or null when data is empty
     * or the range leaves its bounds. For example, with 5 items, (1, 3) gives items 1 and 2, and
     * (0, 6) gives null. The result is backed by data, so later changes to data show through it.
     */
    override fun getSubList(start: Int, end: Int): MutableList<*>? {
        if (data.isNotEmpty() && start >= 0 && end <= data.size) {
            return data.subList(start, end)
        }
        return null
    }

    /**
     * Each item is cast to CommunityListItem, and each branch casts its value again, so an item of
     * another type throws instead of being skipped.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as CommunityListItem

        when (holder.itemViewType) {
            103 -> {
                val indicator = holder.getView<CirclePageIndicator>(R.id.indicator)
                val viewpageBanner = holder.getView<AutoScrollLoopViewPager>(R.id.viewpage_baner)
                // Only right-to-left layouts change the pager direction; other layouts keep the
                // view's default.
                if (LayoutDirectionUtil.isRtl(context))
                    viewpageBanner.direction = 0
                val menuData = bean.value as MenuData
                val listVm = menuData.list
                // A null or empty list stops the pager and hides the dots row instead of showing
                // an empty banner.
                if (listVm != null && listVm.isEmpty().not()) {
                    val width = ViewStyleUtils.contentWidth(screenWidth, menuData.padding_left, menuData.padding_right)
                    val ratio =
                        ViewStyleUtils.contentWidth(screenWidth, menuData.padding_left, menuData.padding_right)
                    // The height is truncated, not rounded: if contentWidth returns 1000 and
                    // heightRatio() is 0.45, the banner is 1000 by 450.
                    val height = (ratio * menuData.heightRatio()).toInt()

                    ViewStyleUtils.setBackgroundColor(holder.itemView, menuData.bg_color)
                    ViewStyleUtils.setPadding(
                        holder.itemView,
                        menuData.padding_left,
                        menuData.padding_top,
                        menuData.padding_right,
                        menuData.padding_bottom
                    )
                    // Fresh RelativeLayout params replace whatever the pager had from XML,
                    // dropping any margins or layout rules set there.
                    viewpageBanner.layoutParams =
                        RelativeLayout.LayoutParams(width, height)
                    // Auto scroll moves to the next page every 4.5 seconds.
                    viewpageBanner.interval = 4500L
                    indicator.visibility = View.VISIBLE
                    // Each visibility change is also reported to the GrowingIO SDK through
                    // VdsAgent; the same pairing recurs below.
                    VdsAgent.onSetViewVisibility(indicator, View.VISIBLE)
                    viewpageBanner.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(viewpageBanner, View.VISIBLE)
                    // A new BannerAdapter is created on every bind, so a rebind rebuilds the pages
                    // from the current list.
                    val bannerImageAdapter = BannerAdapter(
                        pageTracker,
                        context,
                        listVm
                    )
                    bannerImageAdapter.currentViewPosition = 2131231207
                    bannerImageAdapter.itemHeight = height
                    bannerImageAdapter.itemWidth = width
                    bannerImageAdapter.menuName = menuName
                    bannerImageAdapter.subMenuName = ""
                    bannerImageAdapter.sourceName = sourceName
                    bannerImageAdapter.parentData = menuData
                    viewpageBanner.adapter = bannerImageAdapter
                    indicator.setViewPager(viewpageBanner)
                    // Under a right-to-left locale the indicator starts at the last page, so 4
                    // images start it at index 3; otherwise it starts at 0.
                    indicator.setCurrentItem(
                        if (MathUtils.isRtlLocale(
                                com.jalrirex.MainApplication.getAppContext()
                            )
                        ) listVm.size - 1 else 0
                    )
                    // One image shows no indicator and neither loops nor auto scrolls, while two
                    // or more loop and start auto scrolling at once.
                    if (listVm.size < 2) {
                        indicator.visibility = View.GONE
                        VdsAgent.onSetViewVisibility(indicator, View.GONE)
                        viewpageBanner.setCycle(false)
                    } else {
                        indicator.visibility = View.VISIBLE
                        VdsAgent.onSetViewVisibility(indicator, View.VISIBLE)
                        viewpageBanner.setCycle(true)
                        viewpageBanner.start()
                    }
                } else {
                    // Stopping here keeps a reused holder that last showed a running banner from
                    // scrolling behind an empty row.
                    viewpageBanner.stop()
                    val dotLayout = holder.getView<View>(R.id.ll_dot)
                    dotLayout.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(dotLayout, View.GONE)
                }
            }
            105 -> {
                val menuData = bean.value as MenuData
                val listVm = menuData.list
                // Rows with no items skip all setup.
                if (listVm != null && listVm.size > 0) {
                    val recyclerView =
                        holder.getView<RecyclerView>(R.id.recycler_cms_branch)
                    ViewStyleUtils.setPadding(
                        recyclerView,
                        menuData.padding_left,
                        menuData.padding_top,
                        menuData.padding_right,
                        menuData.padding_bottom
                    )
                    ViewStyleUtils.setBackgroundColor(recyclerView, menuData.bg_color)
                    //列表项的宽度
                    val mSpan = menuData.display_count //所展现的卡片数量
                    val mMargin = DimenUtils.dp2px(context, menuData.img_margin).toFloat()//卡片之间的间隔
                    // Example: content width 1000, a 10 px gap and display_count 3 give (1000 - 10
                    // * 2) / 3, about 326.7, before rounding. With display_count 1 no gap is
                    // reserved.
                    val viewWidth = CollectionUtils.round(
                        CollectionUtils.round(
                            ViewStyleUtils.contentWidth(
                                screenWidth,
                                menuData.padding_left,
                                menuData.padding_right
                            ).toFloat() - mMargin * (mSpan - 1)
                        ) / menuData.display_count
                    )

                    //列表项的高度
                    val viewHeight = CollectionUtils.round(viewWidth * menuData.heightRatio())
                    val cmsBranchAdapter = CmsBranchMultiAdapter(
                        viewWidth,
                        viewHeight,
                        menuData,
                        listVm
                    )
                    // The click listener is given this adapter, the child adapter and the menu
                    // data, so it can look up which card was tapped.
                    cmsBranchAdapter.setOnItemClickListener(
                        CmsItemClickListener(
                            this,
                            cmsBranchAdapter,
                            menuData,
                            0
                        )
                    )
                    // A new horizontal layout manager and child adapter are set on every bind,
                    // which replaces the previous strip.
                    recyclerView.layoutManager =
                        CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
                    recyclerView.adapter = cmsBranchAdapter
                }
            }
            -105 -> {
                val menuData = bean.value as MenuData
                val listVm = menuData.list
                // This layout shows exactly one card, so a list of any other size leaves the row
                // unbound.
                if (listVm != null && listVm.size == 1) {
                    // The position is captured at bind time and fixed in the click listener until
                    // the row is bound again.
                    val position = holder.bindingAdapterPosition
                    val listItemVM = listVm[0]
                    ViewStyleUtils.setPadding(
                        holder.itemView,
                        menuData.padding_left,
                        menuData.padding_top,
                        menuData.padding_right,
                        menuData.padding_bottom
                    )
                    ViewStyleUtils.setBackgroundColor(holder.itemView, menuData.bg_color)

                    //列表项的宽度
                    val mSpan = menuData.display_count //所展现的卡片数量
                    val mMargin = DimenUtils.dp2px(context, menuData.img_margin).toFloat()//卡片之间的间隔
                    // The same width rule as type 105 applies, so display_count 2 makes this
                    // single card take about half the content width minus one gap.
                    val viewWidth = CollectionUtils.round(
                        CollectionUtils.round(
                            ViewStyleUtils.contentWidth(
                                screenWidth,
                                menuData.padding_left,
                                menuData.padding_right
                            ).toFloat() - mMargin * (mSpan - 1)
                        ) / menuData.display_count
                    )

                    //列表项的高度
                    val viewHeight = CollectionUtils.round(viewWidth * menuData.heightRatio())

                    holder.itemView.setOnClickListener(
                        BannerItemClickListener(
                            this,
                            menuData,
                            listItemVM,
                            position
                        )
                    )
                    val imageView = holder.getView<com.jalrirex.framework.widget.RatioImageView>(R.id.img_shop)
                    val layoutParams =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    // The row's own layout params are resized to the card, and marginEnd leaves
                    // the gap that would precede a next card.
                    layoutParams.width = viewWidth
                    layoutParams.height = viewHeight
                    layoutParams.marginEnd = mMargin.toInt()

                    val countdownSd = holder.getView<CountdownView>(R.id.timer)
                    // Visibility is set on every bind, so a reused holder that showed a countdown
                    // hides it when this item has none.
                    val countdownVisibility =
                        if (listItemVM.showCountdown()) View.VISIBLE else View.GONE
                    countdownSd.visibility = countdownVisibility
                    VdsAgent.onSetViewVisibility(countdownSd, countdownVisibility)
                    if (listItemVM.showCountdown()) {
                        // Countdown spacing scales with the card size: horizontal spacing is 1.5
                        // times the scale and vertical spacing equals it.
                        val cpratioScale = LayoutUtils.scaleRatio(
                            viewWidth.toFloat(), viewHeight
                        )
                        val builder = CountdownConfig.Builder()
                        builder.horizontalSpacing = 1.5f * cpratioScale
                        builder.verticalSpacing = cpratioScale
                        builder.style(listItemVM.countdownStyle())
                        countdownSd.applyConfig(
                            CountdownConfig(builder)
                        )
                        val cpattributes = listItemVM.attributes
                        // Missing attributes or missing paddings give zero padding on that side.
                        val cpmarginLeft = cpattributes?.countdown_padding_left ?: 0
                        val cpmarginTop = cpattributes?.countdown_padding_top ?: 0
                        val cpmarginRight = cpattributes?.countdown_padding_right ?: 0
                        val cpmarginBottom = cpattributes?.countdown_padding_bottom ?: 0
                        ViewStyleUtils.setPadding(
                            countdownSd,
                            cpmarginLeft,
                            cpmarginTop,
                            cpmarginRight,
                            cpmarginBottom
                        )
                        // A missing attributes object or countdown_align falls back to alignment
                        // value 5.
                        val align = listItemVM.attributes?.countdown_align ?: 5
                        LayoutUtils.setGravity(align, countdownSd)
                        countdownSd.start()
                    }
                    // The image is requested at the computed card size.
                    imageView.loadImage(
                        viewWidth, viewHeight,
                        listItemVM.image
                    )
                }
            }
            110 -> {
                // The nullable cast lets a null value skip the row, but a value of any other type
                // still throws.
                val menuListData = bean.value as MenuData?
                if (menuListData != null) {
                    // Inside apply, this is the menu's attributes: their paddings go on the text
                    // view, while the menu's own paddings go on the row.
                    menuListData.attributes.apply {
                        val attrPaddingLeft = this.padding_left
                        val attrPaddingRight = this.padding_right

                        // The width subtracts padding twice: for example, a 1000 px content width
                        // minus attribute paddings of 20 and 20 leaves 960 for the text view.
                        val width = ViewStyleUtils.contentWidth(
                            ViewStyleUtils.contentWidth(
                                screenWidth,
                                menuListData.padding_left,
                                menuListData.padding_right
                            ), attrPaddingLeft, attrPaddingRight
                        )
                        // With a width of 960 and heightRatio() 0.25, the text view is set to 240
                        // high after rounding.
                        val height = CollectionUtils.round(menuListData.heightRatio() * width)

                        ViewStyleUtils.setBackgroundColor(holder.itemView, menuListData.bg_color)
                        ViewStyleUtils.setPadding(
                            holder.itemView,
                            menuListData.padding_left,
                            menuListData.padding_top,
                            menuListData.padding_right,
                            menuListData.padding_bottom
                        )

                        val textView = holder.getView<TextView>(R.id.textView)
                        textView.height = height
                        textView.width = width
                        ViewStyleUtils.setPadding(
                            textView,
                            attrPaddingLeft,
                            this.padding_top,
                            attrPaddingRight,
                            this.padding_bottom
                        )
                        ViewStyleUtils.setTextSize(
                            textView,
                            this.text_size,
                            16
                        )
                        ViewStyleUtils.setTextColor(
                            textView,
                            this.text_color
                        )
                        textView.text = this.text
                    }
                }
            }
            102 -> {
                val menuData = bean.value as MenuData?
                if (menuData != null) {
                    val attrs = menuData.attributes
                    val attrPaddingLeft = attrs?.padding_left ?: 0
                    // A subType of 3 marks a history strip: it shows the history view and fills
                    // the strip from historyGoods instead of list.
                    val isHistory = menuData.subType == 3
                    val historyView = holder.getView<View>(2131363238)
                    val historyVisibility = if (isHistory) View.VISIBLE else View.GONE
                    historyView.visibility = historyVisibility
                    VdsAgent.onSetViewVisibility(historyView, historyVisibility)
                    // Rows without content keep the history view setting but skip the strip.
                    if (menuData.hasContent()) {
                        val recyclerView =
                            holder.getView<RecyclerView>(R.id.recycler_menu)
                        // Nested scrolling is turned off so the horizontal strip does not join the
                        // outer list's nested scroll handling.
                        recyclerView.isNestedScrollingEnabled = false
                        recyclerView.setRecycledViewPool(recycledViewPool)
                        ViewStyleUtils.setBackgroundColor(holder.itemView, menuData.bg_color)
                        // Only vertical padding goes on the row; the menu's left and right
                        // paddings are passed to SlideBannerAdapter instead.
                        ViewStyleUtils.setPadding(
                            holder.itemView,
                            0,
                            menuData.padding_top,
                            0,
                            menuData.padding_bottom
                        )

                        val ratio2 =
                            ViewStyleUtils.contentWidth(
                                screenWidth,
                                menuData.padding_left,
                                menuData.padding_right
                            )

                        // Example: a content width of 1000 minus attribute paddings of 20 and 20
                        // leaves 960.
                        val sWidth = ViewStyleUtils
                            .contentWidth(ratio2, attrPaddingLeft, attrs?.padding_right ?: 0)

                        // With that 960 and display_count 4, each slide is about 240 wide.
                        val width =
                            CollectionUtils.round(sWidth / menuData.display_count)

                        // 侧边滑动item
                        val slideBannerAdapter = SlideBannerAdapter(
                            pageTracker,
                            menuData,
                            width,
                            menuData.padding_left,
                            menuData.padding_right,
                            menuData.heightRatio()
                        )
                        slideBannerAdapter.menuName = menuName
                        slideBannerAdapter.subMenuName = ""
                        slideBannerAdapter.sourceName = sourceName
                        recyclerView.layoutManager =
                            CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
                        if (isHistory) {
                            // setNewInstance replaces the child adapter's data with the converted
                            // list.
                            slideBannerAdapter.setNewInstance(
                                ListUtils.toMutableList(menuData.historyGoods)
                            )
                        } else {
                            slideBannerAdapter.setNewInstance(
                                ListUtils.toMutableList(menuData.list)
                            )
                        }
                        recyclerView.adapter = slideBannerAdapter
                    }
                }
            }
            15 -> {
                val menuListData = bean.value
                // The tab row needs a list value; any other value leaves it unbound.
                if (menuListData is List<*>) {
                    // Only the first list seen builds the tab adapter, so later binds with a
                    // different list keep the first menu list until needsTabAdapter is set back to
                    // true.
                    if (needsTabAdapter) {
                        tabAdapter = TabAdapter(lifecycleOwner, context).apply {
                            // The cast is unchecked, so the element types are only checked when
                            // the tab adapter reads them.
                            this.menuList = menuListData as List<MenuData>
                        }
                        needsTabAdapter = false
                    }

                    holder.getView<NestedTabLayout>(R.id.tab_layout)
                        .apply {
                            bindAdapter(tabAdapter)
                            // One tab mode is used for three or fewer tabs and the other beyond
                            // that.
                            tabMode =
                                if (menuListData.size <= 3) 1 else 0
                            // The listener receives this adapter and the tab layout; when
                            // viewPager is null, no listener is added.
                            val pageChangeListener =
                                TabPageChangeListener(this@CommunityHomeBannerAdapter, this)
                            viewPager?.addOnPageChangeListener(pageChangeListener)
                            // Restores the remembered tab after the adapter is bound.
                            currentItem = currentTab
                        }
                }
            }
        }
    }

    override fun getTag(): String {
        return screenName
    }

    /**
     * Each attach builds a new PageTracker from the current pageUrl and fixed page names. The pool
     * is taken from the host RecyclerView, and a fresh pool is created only if none is returned.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context = recyclerView.context
        pageTracker = PageTracker(context, pageUrl, "社区首页", "community_homepage", true)
        recycledViewPool = recyclerView.recycledViewPool
        if (recycledViewPool == null)
            recycledViewPool = RecyclerView.RecycledViewPool()
    }
}
