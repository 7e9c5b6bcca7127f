/*
 * Callbacks a loader can drive for one ImageView: start, failure, clearing, and a ready resource
 * of type R.
 */
package image

import android.graphics.drawable.Drawable
import android.widget.ImageView

abstract class ImageViewTarget<R>(val imageView: ImageView) {
    abstract fun onLoadStarted(placeholder: Drawable?)
    abstract fun onLoadFailed(errorDrawable: Drawable?)
    abstract fun onLoadCleared(placeholder: Drawable?)
    abstract fun onResourceReady(resource: R?)
}
