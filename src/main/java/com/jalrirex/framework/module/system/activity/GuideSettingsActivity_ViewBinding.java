/*
 * Binds the guide settings screen's views to a GuideSettingsActivity and sends clicks on three
 * views to its onViewClicked. One clickable view is also stored as an activity field. The other
 * two are bound for clicks only and are held solely by this class. unbind clears the activity's
 * fields and detaches all three listeners, and it may run only once.
 */
package com.jalrirex.framework.module.system.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideSettingsActivity_ViewBinding implements Unbinder {
    public GuideSettingsActivity target;

    public View view2131363015;
    public View view2131363374;
    public View view2131362985;

    @UiThread
    public GuideSettingsActivity_ViewBinding(final GuideSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131363015, "field 'llLanguage' and method 'onViewClicked'");
        target.llLanguage = Utils.castView(view, 2131363015, "field 'llLanguage'", ConstraintLayout.class);
        view2131363015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // languageLine is kept as a plain View, with no cast.
        target.languageLine = Utils.findRequiredView(source, 2131362899, "field 'languageLine'");
        target.tvCountry = Utils.findRequiredViewAsType(source, 2131363892, "field 'tvCountry'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, 2131364213, "field 'tvCurrency'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, 2131364041, "field 'tvLanguage'", TextView.class);
        // These two views have no field on the activity. The lookup throws IllegalStateException
        // if their ids are missing, and the reference kept here is the only way unbind can reach
        // them.
        view = Utils.findRequiredView(source, 2131363374, "method 'onViewClicked'");
        view2131363374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362985, "method 'onViewClicked'");
        view2131362985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideSettingsActivity target = this.target;
        // target is nulled before the fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLanguage = null;
        target.languageLine = null;
        target.tvCountry = null;
        target.tvCurrency = null;
        target.tvLanguage = null;

        // Detaches the listeners, including those on the two views the activity never held.
        view2131363015.setOnClickListener(null);
        view2131363015 = null;
        view2131363374.setOnClickListener(null);
        view2131363374 = null;
        view2131362985.setOnClickListener(null);
        view2131362985 = null;
    }
}
