/*
 * Limits how often calls proceed by blocking the caller, who may be interrupted while waiting.
 */
package throttle

interface RequestThrottle {
    @Throws(InterruptedException::class)
    fun throttle(maxRetryCount: Int, maxRetryTime: Long)
}
