/*
 * Supplies exposure tracking with item titles read from the post adapter; the !! assertion throws
 * if the adapter returns null for the position.
 */
package com.jalrirex.framework.module.product.adapter

import com.jalrirex.framework.module.product.helper.ExposureTracker

class PostTitleProvider(private val postAdapter: GoodsDetailsPostAdapter) : ExposureTracker.TitleProvider {
    override fun getTitle(position: Int): String {
        return postAdapter.getItem(position)!!.getTitle()
    }
}
