/*
 * Contract for loading from full options, or from a view and source.
 */
package image

import android.view.View

interface ImageLoader {
    fun <T> load(options: RequestOptions<T>)
    fun loadImage(targetView: View, url: Any, type: Int = 1)
}
