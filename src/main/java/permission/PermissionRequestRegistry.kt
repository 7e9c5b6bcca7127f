/*
 * Hands out request codes counting up from 100, and keeps each code's callbacks until they are
 * taken once.
 */
package permission

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

object PermissionRequestRegistry {
    private val nextRequestCode = AtomicInteger(100)
    private val callbacksByCode = LinkedHashMap<Int, PermissionCallbacks>()

    fun register(callbacks: PermissionCallbacks): Int {
        val requestCode = nextRequestCode.getAndIncrement()
        callbacksByCode[requestCode] = callbacks
        return requestCode
    }

    /**
     * Removes the entry as it reads it, so a second call for the same code returns null.
     */
    fun takeCallbacks(requestCode: Int): PermissionCallbacks? {
        val callback = callbacksByCode[requestCode]
        callbacksByCode.remove(requestCode)
        return callback
    }
}
