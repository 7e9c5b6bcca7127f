/*
 * Applies a loaded product response to the fragment. It shows or hides the category strip, hands
 * the page items to showPageData, then reattaches the request queue and scrolls the list back to
 * the top.
 */
package com.jalrirex.framework.module.product.fragment

import android.view.View
import com.jalrirex.framework.bean.product.MatchProductResult as SwimmingResponse

class ResultHandler(private val fragment: SwimmingTopBottomFragment) : (SwimmingResponse?) -> Unit {

    override fun invoke(response: SwimmingResponse?) {
        if (response != null) {
            if (fragment.recyclerView != null) {
                if (response.cat_list != null && !response.cat_list.isEmpty()) {
                    fragment.recyclerView!!.visibility = View.VISIBLE
                    fragment.tagAdapter!!.setNewInstance(response.cat_list)
                } else {
                    fragment.recyclerView!!.visibility = View.GONE
                }
            }
            // More pages remain only while total_page exceeds the current page; for example,
            // total_page 3 at page 3 gives false.
            fragment.showPageData(
                response.adapterBeans,
                response.total_page > fragment.page,
                true,
                true
            )
        }
        // This runs even when the response is null, so the list is still reattached and rewound
        // after an empty result.
        if (fragment.requestQueue != null && fragment.listRecyclerView != null) {
            fragment.requestQueue!!.attach(fragment.listRecyclerView!!, false)
        }
        if (fragment.listRecyclerView != null) {
            fragment.listRecyclerView!!.smoothScrollToPosition(0)
        }
    }
}
