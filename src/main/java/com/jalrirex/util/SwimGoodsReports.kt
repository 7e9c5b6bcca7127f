package com.jalrirex.util

import com.jalrirex.MainApplication
import com.jalrirex.bean.product.detail.GoodsBean

/*
 * 搭配页商品的曝光与事件上报
 */

/** 商品曝光（来源页 source） */
fun reportGoodsExposure(goods: GoodsBean?, source: String) {
    if (goods == null) return
    val values = HashMap<String, Any>()
    values["af_content_id"] = goods.goodsSn ?: ""
    values["af_inner_mediasource"] = source
    AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_impression", values)
}

/** 商品事件（type 1 曝光） */
fun reportGoodsEvent(goods: GoodsBean?, type: Int) {
    if (goods == null) return
    Logger.debug("goods event $type: ${goods.goodsSn}")
}
