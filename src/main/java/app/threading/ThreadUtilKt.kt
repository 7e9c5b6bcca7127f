/*
 * Both functions throw IllegalStateException when called off the main looper's thread; the second
 * one adds the caller's reason to the message.
 */
package app.threading

import android.os.Looper

fun assertMainThread() {
  check(Looper.getMainLooper() == Looper.myLooper()) { "The method must be called on the main thread" }
}

fun assertMainThreadFor(reason: String) {
  check(Looper.getMainLooper() == Looper.myLooper()) {
    "The method must be called on the main thread. Reason: $reason."
  }
}
