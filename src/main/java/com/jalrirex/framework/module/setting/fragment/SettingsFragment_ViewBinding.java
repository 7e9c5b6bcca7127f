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

import f.c.b_2;
import f.c.c_2;

public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment target;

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

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.c(source, R.id.rlCountry, "field 'rlCountry' and method 'onClick'");
        target.rlCountry = c_2.a(view, R.id.rlCountry, "field 'rlCountry'", RelativeLayout.class);
        rlCountryView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.llCurrency, "field 'llCurrency' and method 'onClick'");
        target.llCurrency = c_2.a(view, R.id.llCurrency, "field 'llCurrency'", RelativeLayout.class);
        llCurrencyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.llLanguage, "field 'llLanguage' and method 'onClick'");
        target.llLanguage = c_2.a(view, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
        llLanguageView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.tvCountry = c_2.d(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.tvCurrency = c_2.d(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
        target.tvLanguage = c_2.d(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        target.tvCache = c_2.d(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        view = c_2.c(source, R.id.tvRate, "field 'tvRate' and method 'onClick'");
        target.tvRate = c_2.a(view, R.id.tvRate, "field 'tvRate'", TextView.class);
        tvRateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.tvRateDiv = c_2.c(source, R.id.tvRateDiv, "field 'tvRateDiv'");
        view = c_2.c(source, R.id.flVersion, "field 'flVersion' and method 'onClick'");
        target.flVersion = c_2.a(view, R.id.flVersion, "field 'flVersion'", RelativeLayout.class);
        flVersionView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.tvHasNewVersion = c_2.d(source, R.id.tvHasNewVersion, "field 'tvHasNewVersion'", TextView.class);
        target.tvCurrentVersionName = c_2.d(source, R.id.tvCurrentVersionName, "field 'tvCurrentVersionName'", TextView.class);
        view = c_2.c(source, R.id.tvSignOut, "field 'tvSignOut' and method 'onClick'");
        target.tvSignOut = c_2.a(view, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
        tvSignOutView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.viewStub = c_2.d(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        view = c_2.c(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onClick'");
        target.tvChangePwd = c_2.a(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
        tvChangePwdView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.viewDivider = c_2.c(source, R.id.viewDivider, "field 'viewDivider'");
        view = c_2.c(source, R.id.tvShopAddress, "field 'tvShopAddress' and method 'onClick'");
        target.tvShopAddress = c_2.a(view, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
        tvShopAddressView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.llSettingsUrl = c_2.d(source, R.id.ll_settings_url, "field 'llSettingsUrl'", LinearLayout.class);
        view = c_2.c(source, R.id.tvSurvey, "field 'tvSurvey' and method 'onClick'");
        target.tvSurvey = c_2.a(view, R.id.tvSurvey, "field 'tvSurvey'", TextView.class);
        tvSurveyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.tvAboutJalrirex, "field 'tvAboutJalrirex' and method 'onClick'");
        target.tvAboutJalrirex = c_2.a(view, R.id.tvAboutJalrirex, "field 'tvAboutJalrirex'", TextView.class);
        tvAboutJalrirexView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.tvGiftCard, "field 'tvGiftCard' and method 'onClick'");
        target.tvGiftCard = c_2.a(view, R.id.tvGiftCard, "field 'tvGiftCard'", TextView.class);
        tvGiftCardView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.viewGiftCard = c_2.c(source, R.id.viewGiftCard, "field 'viewGiftCard'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
