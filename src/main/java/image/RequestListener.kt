/*
 * Result callbacks for one load; onStart does nothing unless overridden.
 */
package image

interface RequestListener<R> {
    fun onResourceReady(bitmap: R?, width: Int, height: Int): Boolean
    fun onLoadFailed(e: Exception?): Boolean
    fun onStart(options: RequestOptions<R>) {}
}
