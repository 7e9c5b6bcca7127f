/*
 * Holds a lifecycle observer whose destroy callback, run on the main thread when its owner is
 * destroyed, always throws NullPointerException.
 */
package com.jalrirex.lazy

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecyclePropertyBindingProperty {
    internal class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            throw NullPointerException()
        }
    }
}
