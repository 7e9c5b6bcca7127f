package com.jalrirex.view.widget.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * 泳装搭配画布：按图层自上而下排列所选商品图（上装在上、下装在下），最多 maxCount 件
 */
class SwimmerStickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val stickerList = ArrayList<ImageSticker>()

    var maxCount = 6

    var currentSticker: ImageSticker? = null

    private var onDeleteListener: (() -> Unit)? = null

    private val drawRect = Rect()

    fun getStickers(): MutableList<ImageSticker> = stickerList

    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    /** 删除一件商品 */
    fun remove(sticker: ImageSticker) {
        if (stickerList.remove(sticker)) {
            if (currentSticker === sticker) currentSticker = null
            invalidate()
            onDeleteListener?.invoke()
        }
    }

    /** 按图层重新排列 */
    fun arrange() {
        stickerList.sortBy { it.layer }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stickerList.isEmpty() || width == 0 || height == 0) return
        val slot = height / stickerList.size
        stickerList.forEachIndexed { index, sticker ->
            val bitmap = sticker.bitmap
            val scale = minOf(width.toFloat() / bitmap.width, slot.toFloat() / bitmap.height)
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = (width - w) / 2
            val top = index * slot + (slot - h) / 2
            drawRect.set(left, top, left + w, top + h)
            canvas.drawBitmap(bitmap, null, drawRect, null)
        }
    }
}
