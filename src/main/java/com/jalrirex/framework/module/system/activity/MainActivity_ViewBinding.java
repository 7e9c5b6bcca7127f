/*
 * Binds MainActivity's bottom navigation view from the source view. Binding fails with
 * IllegalStateException if that view is missing or of another type, and no click handlers are
 * attached.
 */
package com.jalrirex.framework.module.system.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131361989, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // unbind works only once: target is nulled first, so a repeat call throws before the field
        // is cleared again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationView = null;
    }
}
