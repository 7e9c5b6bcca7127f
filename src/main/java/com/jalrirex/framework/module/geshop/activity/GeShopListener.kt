/*
 * Callbacks from a shop page's filters and components to their host: a filter chosen or cleared
 * per component, refine applied with its count, attribute lists and price bounds, refine closed,
 * reset and component clicks. isRefineEnabled is queried.
 */
package com.jalrirex.framework.module.geshop.activity

import android.view.View
import com.jalrirex.framework.module.geshop.entities.GeShopComponent
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData

interface GeShopListener {
    fun onFilterSelected(componentId: String?, filterData: GeShopFilterData)
    fun onFilterDeselected(componentId: String?, filterData: GeShopFilterData)
    fun isRefineEnabled(): Boolean
    fun onRefineApplied(size: Int, selectedAttr: HashMap<String, List<String?>?>?, maxPrice: Double, minPrice: Double)
    fun onRefineClosed()
    fun onReset()
    fun onComponentClick(view: View, position: Int, component: GeShopComponent?)
}
