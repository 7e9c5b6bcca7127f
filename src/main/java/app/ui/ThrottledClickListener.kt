/*
 * Passes an accepted click to the delegate, or to onThrottledClick when there is no delegate.
 */
package app.ui

import android.view.View

// Ignores clicks that follow the previous accepted click within intervalMillis.
open class ThrottledClickListener @JvmOverloads constructor(
  @JvmField val delegate: View.OnClickListener? = null,
  @JvmField var intervalMillis: Long = 500,
) : View.OnClickListener {
  /**
   * This is the time of the last accepted click; it starts at 0, so the first click always passes.
   */
  @JvmField
  var lastClickTime = 0L

  final override fun onClick(v: View) {
    val now = System.currentTimeMillis()
    // The test is strictly greater than, and dropped clicks do not reset the timer: with 500 ms
    // and a click accepted at 1000, a click at 1500 is dropped and one at 1501 is accepted.
    if (now - lastClickTime > intervalMillis) {
      lastClickTime = now
      if (delegate != null) {
        delegate.onClick(v)
      } else {
      onThrottledClick(v)
      }
    }
  }

  open fun onThrottledClick(v: View?) {}
}
