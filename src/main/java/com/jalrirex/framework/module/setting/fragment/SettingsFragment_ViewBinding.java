/*
 * Binds the settings fragment's widgets to its fields by view id, wires the clickable ones to its
 * onClick, and undoes all of this in unbind. The constructor looks up each view as required, so a
 * layout missing any of these ids fails at bind time with the quoted field name in the message.
 * Clickable views are also kept in the *View fields so that unbind can clear their listeners after
 * nulling the fragment's fields. unbind may run only once; a second call throws.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalrirex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are set. unbind nulls this reference, which is also how a second
     * unbind is detected.
     */
    public SettingsFragment target;

    /**
     * These hold only the clickable views, so that unbind can detach their listeners. The
     * fragment's own fields are nulled separately.
     */
    public View rlCountryView;
    public View llCurrencyView;
    public View llLanguageView;
    public View tvRateView;
    public View flVersionView;
    public View tvSignOutView;
    public View tvChangePwdView;
    public View tvShopAddressView;
    public View tvSurveyView;
    public View tvAboutJalrirexView;
    public View tvGiftCardView;

    /**
     * Must run on the UI thread, with source being the inflated settings layout. ButterKnife.bind
     * in the fragment's onViewCreated creates this binding.
     */
    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // For clickable views, lookup and cast are separate steps, so the same View is both stored
        // and given a listener. The description names both the field and the method, for the error
        // message.
        view = Utils.findRequiredView(source, R.id.rlCountry, "field 'rlCountry' and method 'onClick'");
        target.rlCountry = Utils.castView(view, R.id.rlCountry, "field 'rlCountry'", RelativeLayout.class);
        rlCountryView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
        // previous one and passes the others to doClick. doClick hands the view to the fragment's
        // single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCurrency, "field 'llCurrency' and method 'onClick'");
        target.llCurrency = Utils.castView(view, R.id.llCurrency, "field 'llCurrency'", RelativeLayout.class);
        llCurrencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLanguage, "field 'llLanguage' and method 'onClick'");
        target.llLanguage = Utils.castView(view, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
        llLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one call and get no listener.
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        // tvCache gets no listener here; the fragment sets one itself in onViewCreated.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRate, "field 'tvRate' and method 'onClick'");
        target.tvRate = Utils.castView(view, R.id.tvRate, "field 'tvRate'", TextView.class);
        tvRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvRateDiv, viewDivider and viewGiftCard are typed as plain View, so no cast is needed.
        target.tvRateDiv = Utils.findRequiredView(source, R.id.tvRateDiv, "field 'tvRateDiv'");
        view = Utils.findRequiredView(source, R.id.flVersion, "field 'flVersion' and method 'onClick'");
        target.flVersion = Utils.castView(view, R.id.flVersion, "field 'flVersion'", RelativeLayout.class);
        flVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHasNewVersion = Utils.findRequiredViewAsType(source, R.id.tvHasNewVersion, "field 'tvHasNewVersion'", TextView.class);
        target.tvCurrentVersionName = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersionName, "field 'tvCurrentVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSignOut, "field 'tvSignOut' and method 'onClick'");
        target.tvSignOut = Utils.castView(view, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
        tvSignOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the ViewStub reference is bound; nothing here inflates it.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onClick'");
        target.tvChangePwd = Utils.castView(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
        tvChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        view = Utils.findRequiredView(source, R.id.tvShopAddress, "field 'tvShopAddress' and method 'onClick'");
        target.tvShopAddress = Utils.castView(view, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
        tvShopAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container gets no listener. Its rows are added later by the fragment, each with its
        // own click handler.
        target.llSettingsUrl = Utils.findRequiredViewAsType(source, R.id.ll_settings_url, "field 'llSettingsUrl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSurvey, "field 'tvSurvey' and method 'onClick'");
        target.tvSurvey = Utils.castView(view, R.id.tvSurvey, "field 'tvSurvey'", TextView.class);
        tvSurveyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAboutJalrirex, "field 'tvAboutJalrirex' and method 'onClick'");
        target.tvAboutJalrirex = Utils.castView(view, R.id.tvAboutJalrirex, "field 'tvAboutJalrirex'", TextView.class);
        tvAboutJalrirexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGiftCard, "field 'tvGiftCard' and method 'onClick'");
        target.tvGiftCard = Utils.castView(view, R.id.tvGiftCard, "field 'tvGiftCard'", TextView.class);
        tvGiftCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewGiftCard = Utils.findRequiredView(source, R.id.viewGiftCard, "field 'viewGiftCard'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field means a second unbind throws instead of
        // touching the fragment again.
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the fragment's view fields read null. Its null checks on tvSignOut,
        // tvCurrency and tvHasNewVersion then skip work.
        target.rlCountry = null;
        target.llCurrency = null;
        target.llLanguage = null;
        target.tvCountry = null;
        target.tvCurrency = null;
        target.tvLanguage = null;
        target.tvCache = null;
        target.tvRate = null;
        target.tvRateDiv = null;
        target.flVersion = null;
        target.tvHasNewVersion = null;
        target.tvCurrentVersionName = null;
        target.tvSignOut = null;
        target.viewStub = null;
        target.tvChangePwd = null;
        target.viewDivider = null;
        target.tvShopAddress = null;
        target.llSettingsUrl = null;
        target.tvSurvey = null;
        target.tvAboutJalrirex = null;
        target.tvGiftCard = null;
        target.viewGiftCard = null;

        // Removing each listener drops the anonymous listener, which refers to the fragment, from
        // the view.
        rlCountryView.setOnClickListener(null);
        rlCountryView = null;
        llCurrencyView.setOnClickListener(null);
        llCurrencyView = null;
        llLanguageView.setOnClickListener(null);
        llLanguageView = null;
        tvRateView.setOnClickListener(null);
        tvRateView = null;
        flVersionView.setOnClickListener(null);
        flVersionView = null;
        tvSignOutView.setOnClickListener(null);
        tvSignOutView = null;
        tvChangePwdView.setOnClickListener(null);
        tvChangePwdView = null;
        tvShopAddressView.setOnClickListener(null);
        tvShopAddressView = null;
        tvSurveyView.setOnClickListener(null);
        tvSurveyView = null;
        tvAboutJalrirexView.setOnClickListener(null);
        tvAboutJalrirexView = null;
        tvGiftCardView.setOnClickListener(null);
        tvGiftCardView = null;
    }
}
