/*
 * Backs a list of ComponentItem entries by registering one delegate per kind of row in init, each
 * built from the constructor's context and callbacks, the shared sticky handler and the screen
 * width. The page strings screenName, pageName, mediaSource and sortName are plain mutable fields
 * that productCommonData and MediaSourceProvider read on every call, so values assigned later
 * still reach the delegates. Sticky rows are found by scanning back to the nearest item whose type
 * fits the stickyItemType bit mask. replaceComponentData swaps one component's rows for new ones
 * and sends the matching remove and insert notifications.
 */
package com.jalrirex.framework.module.geshop.adapter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import collectionutil.CollectionUtils
import com.valvato.utils.ScreenUtils
import com.jalrirex.framework.module.geshop.activity.FilterClickListener
import com.jalrirex.framework.module.geshop.adapter.delegate.FilterDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.GeShopProductDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.GridComponentDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.HeaderDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.LifecycleComponentDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.NestedComponentDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.PlainComponentDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.StickyComponentDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.TabDelegate
import com.jalrirex.framework.module.geshop.adapter.delegate.WideComponentDelegate
import com.jalrirex.framework.module.geshop.entities.GeShopComponent
import com.jalrirex.framework.module.product.adapter.delegate.ProductCommonData
import component.ComponentHandler
import component.ComponentItem
import component.DefaultComponentHandler
import component.MediaSourceGetter
import indexmapping.IndexMapper
import multitype.DelegationAdapter

class GeShopAdapter(
        context: FragmentActivity,
        filterHelperListener: FilterClickListener,
        onTabViewScrollListener: DataBeanListener,
        lifecycle: Lifecycle
) : DelegationAdapter<ComponentItem<*>?>(), StickyItemAdapter, IndexMapper { // with sticky
    /**
     * Measured once at construction and passed to the delegates, so it is not updated afterwards.
     */
    val screenWidth: Int = ScreenUtils.getScreenWidth(context)
    val mediaSourceProvider = MediaSourceProvider()
    /**
     * Delegates receive this instance when init runs, so assigning a new handler later does not
     * reach delegates already built.
     */
    var stickyDecoration: ComponentHandler = DefaultComponentHandler(mediaSourceProvider)
    /**
     * Each getter reads the adapter's field at call time, so product rows see values set after
     * construction.
     */
    private val productCommonData: ProductCommonData = object : ProductCommonData {
        override fun getScreenName(): String = screenName
        override fun getPageName(): String = pageName
        override fun getMediaSource(): String = mediaSource
        override fun getSortName(): String = sortName
    }
    /**
     * Created before init so the same instance can be registered there and reached later by
     * setRefreshing.
     */
    private val headerDelegate = HeaderDelegate(context)
    var screenName: String = ""
    var specialId: String = ""
    var categoryId: String = ""
    var sortName: String = ""
    var pageName: String = ""
    var mediaSource: String = ""


    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    fun setRefreshing(isRefreshData: Boolean) {
        this.headerDelegate
                .setRefreshing(isRefreshData)
    }

    /**
     * 需要支持悬浮的bean类型, 按位处理
     */
    private val stickyItemType = 276

    init {
        addDelegate(LifecycleComponentDelegate(
                context,
                stickyDecoration,
                lifecycle,
                screenWidth))
        addDelegate(
                PlainComponentDelegate(
                        stickyDecoration,
                        screenWidth))
        addDelegate(NestedComponentDelegate(
                context,
                this@GeShopAdapter,
                screenWidth))
        addDelegate(WideComponentDelegate(
                context,
                stickyDecoration,
                screenWidth))
        addDelegate(GridComponentDelegate(
                context,
                stickyDecoration, screenWidth))
        addDelegate(StickyComponentDelegate(
                context,
                this@GeShopAdapter, stickyDecoration))
        addDelegate(TabDelegate(
                context,
                onTabViewScrollListener))
        addDelegate(FilterDelegate(
                context,
                filterHelperListener))
        addDelegate(GeShopProductDelegate(
                this@GeShopAdapter,
                productCommonData, context, screenWidth))
        addDelegate(headerDelegate)
    }

    /**
     * Returns -1 when the item at formPosition itself has view type 256. Otherwise it walks from
     * formPosition down to 0 and returns the nearest sticky position, formPosition included, or -1
     * if there is none.
     */
    override fun getStickyPosition(formPosition: Int): Int {
        if (getItemViewType(formPosition) == 256) {
            return -1
        }
        for (i in formPosition downTo -1 + 1) {
            if (isStickyItem(i)) {
                return i
            }
        }
        return -1
    }

    override fun isStickyItem(formPosition: Int): Boolean {
        // A position with no item counts as not sticky.
        val bean = getItem(formPosition) ?: return false
        val type = bean.type
        return isStickyType(stickyItemType, type)
    }

    /**
     * True when every bit of itemType is also set in the mask. With mask 276, type 4 gives 276 and
     * 4 = 4, so it is sticky; type 8 gives 0, so it is not; type 0 always passes because 0 == 0.
     */
    fun isStickyType(mStickyItemType: Int, itemType: Int): Boolean {
        return mStickyItemType and itemType == itemType
    }

    /**
     * Only the first position whose view type maps to a TabDelegate is told to select the tab, and
     * the loop stops there.
     */
    fun setTabPosition(position: Int) {
        val itemCount = itemCount
        for (i in 0 until itemCount) {
            val adapterDelegate = getDelegate(getItemViewType(i))
            if (adapterDelegate !is TabDelegate) continue
            adapterDelegate.selectTab(position)
            break
        }
    }

    // 从 index 起移除 componentId 对应的条目, 再在第一个被移除的位置插入 tempData
    override fun replaceComponentData(index: Int, componentId: String?, tempData: MutableList<ComponentItem<*>>) {
        // Nothing happens when the list is null.
        val items = items ?: return
        val size = items.size
        var removeStartAt = -1
        var i = index
        // If index is at or past the end, nothing is removed and removeStartAt stays -1, so
        // tempData is not inserted either.
        if (i < size) {
            val sizeBeforeRemove = items.size
            removeStartAt = -1
            // Every match from index onward is removed, adjacent or not. i is not advanced after
            // removeAt because later items shift down into i. A null componentId matches items
            // whose value is not a GeShopComponent or whose id is null.
            while (i < items.size) {
                val multiItemBean = getItem(i)
                val value = multiItemBean?.value
                val geShopComponent = value as? GeShopComponent
                if (componentId.equals(geShopComponent?.component_id, ignoreCase = true)) {
                    items.removeAt(i)
                    if (removeStartAt == -1) {
                        removeStartAt = i
                    }
                    continue
                }
                i++
            }
            if (removeStartAt >= 0) {
                // After the loop i equals the new size, so the count is the number removed.
                // Example: size 10, index 3, matches at 3 to 5 give start 3 and count 10 - 7 = 3.
                notifyItemRangeRemoved(removeStartAt, sizeBeforeRemove - i)
            }
        }
        // tempData is inserted only where something was removed, so the component stays at its old
        // place.
        if (CollectionUtils.isNotEmpty(tempData) && removeStartAt >= 0) {
            val oldSize = items.size
            // When the removed rows were at the tail, removeStartAt equals the new size, so the
            // new rows are appended.
            if (removeStartAt >= oldSize) {
                items.addAll(tempData)
                notifyItemRangeInserted(oldSize, tempData.size)
            } else {
                items.addAll(removeStartAt, tempData)
                notifyItemRangeInserted(removeStartAt, tempData.size)
            }
        }
    }
    /**
     * Returns the adapter's current mediaSource on each call, for the sticky handler built from
     * this provider.
     */
    inner class MediaSourceProvider : MediaSourceGetter {
        override fun provideMediaSource(): String = mediaSource
    }
}
