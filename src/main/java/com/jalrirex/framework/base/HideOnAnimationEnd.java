/*
 * Animator listener that sets the given view to GONE when the animation ends and reports that
 * change to VdsAgent. animateHide attaches one to its fade-and-shrink animation.
 */
package com.jalrirex.framework.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
    private final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }
}
