/*
 * Forwards every load call to a swappable ImageLoader held in imageFetcher, and does nothing while
 * that field is null. One process-wide instance lives in a holder object and is read on each
 * access. Install the working loader through setImageFetcher before loading.
 */
package image

import android.view.View

class ImageManager : ImageLoader {
    @JvmField
    var imageFetcher: ImageLoader? = null

    override fun <T> load(options: RequestOptions<T>) {
        imageFetcher?.load(options)
    }

    override fun loadImage(targetView: View, url: Any, type: Int) {
        imageFetcher?.loadImage(targetView, url, type)
    }

    // Always stores the fetcher on the shared instance, not on this one.
    fun setImageFetcher(imageFetcher: ImageLoader) {
        instance.imageFetcher = imageFetcher
    }

    companion object {
        @JvmStatic
        val instance: ImageManager
            get() = ImageManagerHolder.imageManager
    }

    object ImageManagerHolder {
        var imageManager = ImageManager()
    }
}
