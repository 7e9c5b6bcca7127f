/*
 * Builds a row of checkable text tabs, one per page of an attached ViewPager2, inside a
 * horizontally scrolling strip under a thin separator line. setViewPager must be called first: it
 * requires the pager to have an adapter, registers a page-change callback and calls refreshTabs,
 * which inflates the tabs and takes their titles from the adapter when it is a RegionPagerAdapter.
 * selectTab serves both page swipes and rebuilds: it records selectedIndex, checks and recolors
 * only the matching tab, and scrolls the strip toward it. Three or fewer tabs share the full width
 * equally, while more tabs keep their own widths and scroll.
 */
package com.jalrirex.framework.module.address.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.fz.common.view.utils.getViewColor as color
import com.fz.common.view.utils.inflateViewInGroup as inflateChild
import com.fz.common.view.utils.setDrawableEnd
import com.jalrirex.R
import com.jalrirex.util.decimalDpToPx
import com.jalrirex.util.dpToPx

class CountryRegionTabLayout1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle, 0) {

    /**
     * Null until setViewPager runs; while it is null, itemCount is 0 and refreshTabs builds no
     * tabs.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Created on the first setViewPager and reused for later pagers, so the instance unregistered
     * from the old pager is the same one registered on the new pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * refreshTabs reads it to set each tab's first checked state, and selectTab then overwrites it
     * with the pager's current item.
     */
    var selectedIndex = DEFAULT_INDEX
    val scrollView: HorizontalScrollView = HorizontalScrollView(context)
    val tabLayout: LinearLayout = LinearLayout(context)


    /**
     * Child order matters: the 0.5dp separator is added first, so the scroll strip sits below it
     * in this vertical layout.
     */
    init {
        orientation = VERTICAL
        addView(
            View(context).apply {
                setBackgroundColor(this@CountryRegionTabLayout1.color(R.color.fz_view_separate))
            }, LayoutParams(LayoutParams.MATCH_PARENT, decimalDpToPx(0.5f))
        )

        scrollView.apply {
            isHorizontalScrollBarEnabled = false
            addView(
                tabLayout,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val itemCount: Int //标签总数
        get() {
            // The count comes from the pager's adapter, so the tabs follow adapter changes only
            // when refreshTabs runs again.
            return viewPager?.adapter?.itemCount ?: 0
        }

    fun refreshTabs() {
        // Old tabs are cleared first, so repeated calls, such as setViewPager with the same pager,
        // don't duplicate them.
        tabLayout.removeAllViews()
        val itemCount = this.itemCount
        val iconSize = dpToPx(48)
        val iconPadding = dpToPx(12)

        val adapter = (viewPager?.adapter as? RegionPagerAdapter)

        // Sets the strip's height to 48dp; the layoutParams come from the addView in init, so this
        // relies on init having run.
        tabLayout.layoutParams.height = iconSize
        // Example: 3 pages give centered weight-1 tabs that fill the viewport, and 4 pages give
        // start-aligned wrap-content tabs that can scroll.
        val isFitContainer = if (itemCount <= 3) {
            tabLayout.gravity = Gravity.CENTER_HORIZONTAL
            scrollView.isFillViewport = true
            true
        } else {
            tabLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            scrollView.isFillViewport = false
            false
        }

        val textColorStateList = color(R.color.tabs_article_text_color)
        for (index in 0 until itemCount) {
            val tabItemView =
                tabLayout.inflateChild(R.layout.fz_layout_venue_tab_item)
            // The inflated item must contain tv_tab_title, otherwise the !! throws.
            val checkText = tabItemView.findViewById<CheckedTextView>(R.id.tv_tab_title)!!
            checkText.apply {
                compoundDrawablePadding = iconPadding
                maxLines = 2
                textAlignment = TEXT_ALIGNMENT_CENTER
                ellipsize = TextUtils.TruncateAt.END
                textSize = 14f
                setTextColor(textColorStateList)
                gravity = Gravity.CENTER
                if (index != itemCount - 1) {
                    //最后一个不需要右边的间隔线
                    checkText.setDrawableEnd(R.drawable.fz_shape_category_country_divide_line)
                }

                // This checked state is only provisional: selectTab at the end of the method sets
                // it again from the pager's current item and also applies the accent color.
                isChecked = index == selectedIndex
                // If the adapter is not a RegionPagerAdapter, adapter is null here and the tabs
                // get no text.
                text = adapter?.getPageTitle(index)
                setOnClickListener(TabClickListener(index, 0, this@CountryRegionTabLayout1))
            }
            // The title's LinearLayout params are reused as the params for the whole item view
            // when it is added to tabLayout.
            val tabItemLayoutParams = checkText.layoutParams as LayoutParams
            //标签总数<=3时，会占满全屏宽度，各项平均分配宽度
            if (isFitContainer) {
                tabItemLayoutParams.width = 0
                tabItemLayoutParams.weight = 1f
            } else {
                tabItemLayoutParams.width = LayoutParams.WRAP_CONTENT
                tabItemLayoutParams.weight = 0f
            }
            tabLayout.addView(tabItemView, tabItemLayoutParams)
        }
        // Falls back to index 0 when no pager is set.
        selectTab(viewPager?.currentItem ?: 0)
    }

    /**
     * Called from refreshTabs and from the page-change callback. If the index has no child, no tab
     * is checked and getChildAt returns null, so the strip scrolls to 0.
     */
    fun selectTab(index: Int) {
        selectedIndex = index
        val tabItemCount = tabLayout.childCount
        val colorAccent = color(R.color.color_primary)
        val tabTextColor = color(R.color.tabs_article_text_color)
        for (tabIndex in 0 until tabItemCount) {
            val tabItemView = tabLayout.getChildAt(tabIndex)
            val checkText = tabItemView.findViewById<CheckedTextView>(R.id.tv_tab_title)!!
            checkText.isChecked = index == tabIndex
            // The text color is set explicitly on top of the checked state, so the selected tab
            // shows color_primary whatever the color state list would choose.
            checkText.setTextColor(if (index == tabIndex) colorAccent else tabTextColor)
        }

        val activeTabItemView = tabLayout.getChildAt(index)
        val nextItemView = if (index + 1 < tabLayout.childCount) {
            tabLayout.getChildAt(index + 1)
        } else {
            null
        }
        // Widths and left are 0 before the first layout pass, so the selectTab call made inside
        // refreshTabs, before the tabs are measured, scrolls to 0.
        val activeTabItemViewWidth = activeTabItemView?.width ?: 0
        val nextItemViewWidth = nextItemView?.width ?: 0

        val activeItemLeft = activeTabItemView?.left ?: 0
        //获取标签项中点
        val itemCenterX = activeTabItemViewWidth / 2
        //获取滚动条中点
        val scrollBarCenterX = scrollView.width / 2
        //两个标签项宽度和的一半再乘以0，结果恒为0
        val averageItemWidth = ((activeTabItemViewWidth + nextItemViewWidth) * 0.5f * 0f).toInt()
        //动态计算应该滚动的距离
        val scrollDistance = if (ViewCompat.getLayoutDirection(scrollView) == LAYOUT_DIRECTION_LTR) {
            activeItemLeft + averageItemWidth
        } else {
            activeItemLeft - averageItemWidth
        }
        this.scrollView.scrollTo(scrollDistance, 0)
    }

    var onTabCallback: TabCallback? = null
        private set

    /**
     * The property's setter is private, so this is the only public way to set onTabCallback.
     */
    fun setTabCallback(callback: TabCallback) {
        onTabCallback = callback
    }

    fun setViewPager(viewPager: ViewPager2) {
        // For the same pager the tabs are only rebuilt and nothing is re-registered, so the
        // callback is never added twice to one pager.
        if (this.viewPager == viewPager) {
            refreshTabs()
            return
        }
        // The callback is removed from the previous pager before the adapter check, and the new
        // pager is stored only if it has an adapter.
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback!!)
        if (viewPager.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        this.viewPager = viewPager

        if (pageChangeCallback == null) {
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                // Keeps the tabs in step with the page when the user swipes; selectTab also sets
                // selectedIndex again.
                override fun onPageSelected(position: Int) {
                    selectedIndex = position
                    selectTab(position)
                }
            }
        }
        this.viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
        refreshTabs()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
