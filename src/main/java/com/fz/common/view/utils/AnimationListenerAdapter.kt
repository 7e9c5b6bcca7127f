/*
 * Adapts ViewPropertyAnimatorListener events to an AnimationCallbacks<View>, passing the animated
 * view from each start, end or cancel event to the matching dispatch method, in whatever order the
 * animator fires them.
 */
package com.fz.common.view.utils

import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewPropertyAnimatorListener

internal class AnimationListenerAdapter(val model: AnimationCallbacks<View>) : ViewPropertyAnimatorListener {

    @CallSuper
    override fun onAnimationCancel(view: View) {
        model.dispatchCancel(view)
    }

    @CallSuper
    override fun onAnimationEnd(view: View) {
        model.dispatchEnd(view)
    }

    @CallSuper
    override fun onAnimationStart(view: View) {
        model.dispatchStart(view)
    }
}
