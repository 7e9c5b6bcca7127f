package com.jalrirex.framework.module.product.adapter

import common.app.core.ui.widget.indicator.TitleIndicatorHelper

class PostTitleProvider(private val postAdapter: GoodsDetailsPostAdapter) : TitleIndicatorHelper.TitleProvider {
    override fun getTitle(position: Int): String {
        return postAdapter.getItem(position)!!.getTitle()
    }
}
