/*
 * Binds the guide screen's views to fields of a GuideActivity and sends clicks on five of them to
 * its onViewClicked. The constructor looks up each view in the given source by resource id and
 * casts it to the field's type. For each clickable view, it keeps the view in a field of this
 * class and attaches a debouncing listener. unbind may run only once: it clears the activity's
 * fields and detaches every listener through the kept views.
 */
package com.jalrirex.framework.module.system.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity target;

    /**
     * Clickable views are kept here so unbind can still reach them after the activity's fields are
     * nulled; each field is named after its view's resource id.
     */
    public View view2131364270;
    public View view2131363997;
    public View view2131363858;
    public View view2131364284;
    public View view2131364057;

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view has the wrong type; the quoted text only labels that error.
        target.tvShopIn = Utils.findRequiredViewAsType(source, 2131364258, "field 'tvShopIn'", TextView.class);
        target.tvCurrentCountry = Utils.findRequiredViewAsType(source, 2131363911, "field 'tvCurrentCountry'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast, so the listener goes on that same instance.
        view = Utils.findRequiredView(source, 2131364270, "field 'signUpTv' and method 'onViewClicked'");
        target.signUpTv = Utils.castView(view, 2131364270, "field 'signUpTv'", TextView.class);
        view2131364270 = view;
        // The debouncing listener filters rapid repeat clicks; all five listeners call the same
        // onViewClicked and pass it the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363997, "field 'tvGoShopping' and method 'onViewClicked'");
        target.tvGoShopping = Utils.castView(view, 2131363997, "field 'tvGoShopping'", TextView.class);
        view2131363997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363858, "field 'tvChangeCountry' and method 'onViewClicked'");
        target.tvChangeCountry = Utils.castView(view, 2131363858, "field 'tvChangeCountry'", TextView.class);
        view2131363858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364284, "field 'tvSkipGuide' and method 'onViewClicked'");
        target.tvSkipGuide = Utils.castView(view, 2131364284, "field 'tvSkipGuide'", TextView.class);
        view2131364284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLoginIn = Utils.findRequiredViewAsType(source, 2131363022, "field 'llLoginIn'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131364057, "field 'loginInTv' and method 'onViewClicked'");
        target.loginInTv = Utils.castView(view, 2131364057, "field 'loginInTv'", TextView.class);
        view2131364057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.surfaceView = Utils.findRequiredViewAsType(source, 2131364498, "field 'surfaceView'", VideoView.class);
        // The ViewStub is only bound here, not inflated.
        target.vsThirdLogin = Utils.findRequiredViewAsType(source, 2131364487, "field 'vsThirdLogin'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // target is nulled before anything else, so a second unbind always fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no bound views after unbinding.
        target.tvShopIn = null;
        target.tvCurrentCountry = null;
        target.signUpTv = null;
        target.tvGoShopping = null;
        target.tvChangeCountry = null;
        target.tvSkipGuide = null;
        target.llLoginIn = null;
        target.loginInTv = null;
        target.surfaceView = null;
        target.vsThirdLogin = null;

        // Listeners are removed through the views this class kept, because the activity's fields
        // were just cleared; each kept reference is then nulled too.
        view2131364270.setOnClickListener(null);
        view2131364270 = null;
        view2131363997.setOnClickListener(null);
        view2131363997 = null;
        view2131363858.setOnClickListener(null);
        view2131363858 = null;
        view2131364284.setOnClickListener(null);
        view2131364284 = null;
        view2131364057.setOnClickListener(null);
        view2131364057 = null;
    }
}
