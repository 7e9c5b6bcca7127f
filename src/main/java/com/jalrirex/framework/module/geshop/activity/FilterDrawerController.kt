/*
 * Drives a filter drawer at the END edge of a shop screen. It looks up the drawer, the filter list
 * and the two buttons from the activity, lays the filter chips out in wrapping flexbox rows, and
 * sends both button clicks to onViewClick. Filter data waits in refineList until refreshFilter
 * copies it into the adapter, which happens only while the adapter is empty, so setRefineList has
 * to come before the first refreshFilter. Confirm reads the checked sub-items back from the
 * adapter, closes the drawer and reports them with the price bounds to the FilterChangeListener.
 * Reset clears the adapter and tells the listener.
 */
package com.jalrirex.framework.module.geshop.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import collectionutil.CollectionUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalrirex.R
import com.jalrirex.framework.module.geshop.adapter.FilterAdapter
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData
import com.jalrirex.framework.remote.model.PriceFormatter
import java.math.RoundingMode
import viewclick.OnViewClickListener

internal class FilterDrawerController(activity: FragmentActivity, private val refineListener: FilterChangeListener) : OnViewClickListener() {
    val drawerLayout: DrawerLayout
    val filterRecyclerView: RecyclerView
    val resetButton: TextView
    private val confirmButton: TextView
    private val filterAdapter: FilterAdapter
    /**
     * Kept only until refreshFilter finds the adapter empty and copies it in, so a later
     * setRefineList does not reach an adapter that is already filled.
     */
    private var refineList: List<GeShopFilterData> = mutableListOf()
    /**
     * 用户设置的价格范围
     */
    private var minPriceValue = -1f // 最低价(定制的)
    private var maxPriceValue = -1f // 最高价(定制的)

    @ColorInt
    private var itemColor = Color.WHITE

    @ColorInt
    private var textColor = Color.BLACK

    override fun onViewClick(view: View?) {
        when (view!!.id) {
            R.id.tv_confirm -> {
                // Maps each filter group id to its checked item ids joined by commas: a group g
                // with a and b checked gives g to "a,b".
                val selectedFilterMap = HashMap<String, String>()
                //保存filter
                val selectedAttr: List<GeShopFilterData> = filterAdapter.getFilterList()
                var selectedCount = 0
                // Holds the same selection as lists; a group with nothing checked gets no entry in
                // either map.
                val attrMap = HashMap<String, MutableList<String>>()
                if (CollectionUtils.isNotEmpty(selectedAttr)) {
                    for (i in selectedAttr.indices) {
                        val listData = selectedAttr[i]
                        val subItems = listData.subItems
                        // A group without sub-items adds nothing to either map or to the count.
                        if (null == subItems) continue
                        val sb = StringBuilder()
                        val sub: MutableList<String> = ArrayList()
                        for (j in subItems.indices) {
                            val selectItem = subItems[j]
                            if (selectItem.isChecked) {
                                // Counts checked items across all groups, so two in one group and
                                // one in another give 3.
                                selectedCount++
                                sub.add(selectItem.item_id)
                                sb.append(selectItem.item_id).append(",")
                            }
                        }
                        if (sub.size > 0) attrMap[listData.item_id] = sub
                        if (sb.length > 0) {
                            // Drops the trailing comma, turning "a,b," into "a,b".
                            selectedFilterMap[listData.item_id] = sb.substring(0, sb.length - 1)
                        }
                    }
                }
                // If the drawer is open, this closes and locks it; if it is closed, this opens it.
                // Either way it runs before the listener is called.
                toggleDrawer()
                // Both prices come from the getters below, and -1.0 in either means that bound is
                // unset.
                refineListener.onRefine(selectedCount, selectedFilterMap, attrMap, maxPrice, minPrice)
                filterAdapter.notifyDataSetChanged()
            }
            R.id.tv_reset -> {
                onResetClicked()
            }
        }
    }

    /**
     * Passes the adapter's maximum through PriceFormatter.convertPrice; the adapter's -1.0 marker
     * for no maximum is returned as is, without conversion.
     */
    val maxPrice: Double
        get() {
            val max: Double = filterAdapter.getMaxPriceValue()
            return max.takeIf { it != -1.0 }?.run {
                PriceFormatter.getInstance().convertPrice(this)
            } ?: -1.0
        }

    /**
     * Works like maxPrice, but converts the minimum with convertPriceRounded and RoundingMode.UP;
     * -1.0 still comes back unconverted.
     */
    val minPrice: Double
        get() {
            val min: Double = filterAdapter.getMinPriceValue()
            return min.takeIf { it != -1.0 }?.run {
                PriceFormatter.getInstance().convertPriceRounded(this, RoundingMode.UP)
            } ?: -1.0
        }

    /**
     * Clears only the price range in the adapter and keeps the checked items. Unlike
     * onResetClicked, it does not notify the listener.
     */
    fun resetPrices() {
        maxPriceValue = -1f
        minPriceValue = maxPriceValue
        filterAdapter.resetPrice()
    }

     /**
      * Clears every selection and the price range in the adapter, then calls onReset on the
      * listener; the drawer is left open or closed as it was.
      */
     fun onResetClicked() {
        minPriceValue = -1f
        maxPriceValue = minPriceValue
        filterAdapter.resetAll()
        refineListener.onReset()
    }

    /**
     * 打开或者关闭filter项
     */
    fun toggleDrawer() {
        // Locking the drawer closed after closing it stops a swipe from reopening it; opening it
        // unlocks it so a swipe can shut it again.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers()
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            drawerLayout.openDrawer(GravityCompat.END)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    fun setRefineList(refineList: List<GeShopFilterData>?) {
        // Stores null as an empty list, so refreshFilter never has to handle null.
        this.refineList = refineList ?: mutableListOf()
    }

    fun refreshFilter() {
        // Reapplies textColor and reattaches the adapter on every call.
        filterAdapter.setTextColor(textColor)
        filterRecyclerView.adapter = filterAdapter
        // When data is already loaded, refineList is ignored and the drawer is only toggled.
        if (filterAdapter.itemCount > 0) { //不是第一次拿数据.
            toggleDrawer()
        } else {
            val list = refineList
            if (CollectionUtils.isNotEmpty(list)) {
                filterAdapter.addData(list)
            }
            // The drawer toggles only if the list put items in; an empty refineList leaves the
            // drawer as it was.
            if (filterAdapter.itemCount > 0) {
                toggleDrawer()
            }
        }
    }

    /**
     * onRefine receives the checked count, a map of group id to comma-joined ids, a map of group
     * id to id lists, then the max and min price, each -1.0 when unset.
     */
    internal interface FilterChangeListener {
        fun onRefine(size: Int, filters: HashMap<String, String>, selectedAttr: HashMap<String, MutableList<String>>?, maxPrice: Double, minPrice: Double)
        fun onReset()
    }

    /**
     * Views are looked up from the activity, so its layout must contain these ids. Both buttons
     * share this listener, and onViewClick tells them apart by view id.
     */
    init {
        drawerLayout = activity.findViewById(R.id.drawer_layout)
        filterRecyclerView = activity.findViewById(R.id.rv_filter)
        resetButton = activity.findViewById(R.id.tv_reset)
        confirmButton = activity.findViewById(R.id.tv_confirm)
        filterAdapter = FilterAdapter(activity)
        val manager = FlexboxLayoutManager(activity)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        manager.flexWrap = FlexWrap.WRAP
        filterRecyclerView.layoutManager = manager
        filterRecyclerView.adapter = filterAdapter
        confirmButton.setOnClickListener(this)
        resetButton.setOnClickListener(this)
    }
}
