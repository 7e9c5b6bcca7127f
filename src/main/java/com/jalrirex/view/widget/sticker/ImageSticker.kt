package com.jalrirex.view.widget.sticker

import android.content.Context
import android.graphics.Bitmap

/**
 * 搭配画布上的一件商品图：名称（货号）、图片、标签（key -> 值）、图层
 */
class ImageSticker(context: Context, val name: String?, val bitmap: Bitmap) {
    /** 附加标签，如商品类型、货号 */
    val tags = HashMap<Int, Any?>()

    /** 商品已选中 */
    var checked = false

    /** 泳装款式 */
    var clothType = -1

    /** 图层：数值小的在下层 */
    var layer = 0

    fun getTag(key: Int): Any? = tags[key]
}
