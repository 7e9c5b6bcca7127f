/*
 * Keeps optional start, end and cancel handlers for an animation target of type T; each dispatch
 * method runs its handler if one is set and otherwise does nothing.
 */
package com.fz.common.view.utils

class AnimationCallbacks<T> {
    var startCallback: ((T) -> Unit)? = null
    var endCallback: ((T) -> Unit)? = null
    var cancelCallback: ((T) -> Unit)? = null

    fun dispatchCancel(view: T) {
        cancelCallback?.invoke(view)
    }

    fun dispatchEnd(view: T) {
        endCallback?.invoke(view)
    }

    fun dispatchStart(view: T) {
        startCallback?.invoke(view)
    }

    /**
     * Returns this so the call can be chained; the start and cancel handlers are set through their
     * properties instead.
     */
    fun setOnEnd(block: (T) -> Unit): AnimationCallbacks<T> {
        this.endCallback = block
        return this
    }

}
