package throttle

import android.os.SystemClock
import java.util.ArrayDeque

/**
 * Sliding-window throttle: allows at most the given number of calls within the given time span,
 * sleeping the caller when the limit is reached.
 */
object ThrottleController:RequestThrottle {

    /**
     * Holds exactly maxRetryCount entries between calls, oldest first.
     */
    private val timestamps = ArrayDeque<Long>()

    /**
     * The lock is held while sleeping, so concurrent callers are served one at a time.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    override fun throttle(maxRetryCount: Int, maxRetryTime: Long) {
        // keep one slot per allowed request
        resizeWindow(maxRetryCount)

        // Monotonic clock, unaffected by wall-clock changes.
        val now = SystemClock.elapsedRealtime()

        //add current time
        timestamps.addLast(now)

        //take out the oldest record of sliding window
        val firstTimestamp = timestamps.removeFirst()

        //check elapsed time and sleep for the remaining time
        val ms = maxRetryTime - (now - firstTimestamp)
        // Example: count 3, time 1000; if the removed oldest entry is 400 ms old, this sleeps 600
        // ms. With count 0, the entry just added is removed, so every call sleeps the full time.
        if (ms > 0) {
            Thread.sleep(ms)
            //record the time the call actually proceeds
            if (timestamps.pollLast() != null) timestamps.addLast(SystemClock.elapsedRealtime())
        }
    }

    /**
     * resize queue size
     */
    @Synchronized
    fun resizeWindow(maxRequest: Int) {
        if (maxRequest == timestamps.size) return
        if (maxRequest > timestamps.size) {
            val add = maxRequest - timestamps.size
            // Padding with 0 makes new slots look long past, so they do not cause a wait.
            for (i in 0 until add) timestamps.addFirst(0)
        } else {
            val remove = timestamps.size - maxRequest
            // Shrinking drops the oldest timestamps first.
            for (i in 0 until remove) timestamps.removeFirst()
        }
    }
}
