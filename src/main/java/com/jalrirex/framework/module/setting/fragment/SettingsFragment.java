/*
 * Drives a settings screen: once the view exists it binds the widgets, shows or hides rows by
 * sales channel, login state and cached config, fills the country, language and currency labels,
 * builds link rows from cached settings, and starts a version check. Taps go through onClick,
 * which opens other screens, signs out, rechecks the version or asks before clearing caches.
 * Event-bus messages, country changes, the fragment being shown again and the currency picker's
 * result each refresh only the labels they affect. Cached config is read on an IO thread and the
 * rows are built on the main thread. Links the user opens are recorded in the same cache, so their
 * descriptions stay hidden on later loads.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.stystem.InitConfigBean;
import com.jalrirex.bean.stystem.LanguageBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.user.UpdateVersionBean;
import com.jalrirex.framework.module.account.activity.ChangePwdActivity;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.address.activity.AddressActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.activity.GiftCardActivity;
import com.jalrirex.framework.module.setting.activity.ChangeCountryActivity;
import com.jalrirex.framework.module.setting.activity.ChangeLanguageActivity;
import com.jalrirex.framework.module.setting.activity.HelpActivity;
import com.jalrirex.framework.module.setting.activity.SelectExchangesActivity;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LanguageManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.remote.model.SystemManager;
import com.jalrirex.view.dialog.ForceUpdateDialog;

import com.jalrirex.util.FineCache;

import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.FileUtils;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;
import com.jalrirex.framework.event.ChangeCountryEvent;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends ZFBaseFragment implements View.OnClickListener {
    @BindView(R.id.rlCountry)
    public RelativeLayout rlCountry;
    @BindView(R.id.llCurrency)
    public RelativeLayout llCurrency;
    @BindView(R.id.llLanguage)
    public LinearLayout llLanguage;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.tvCurrency)
    public TextView tvCurrency;
    @BindView(R.id.tvLanguage)
    public TextView tvLanguage;
    @BindView(R.id.tvCache)
    public TextView tvCache;
    @BindView(R.id.tvRate)
    public TextView tvRate;
    @BindView(R.id.tvRateDiv)
    public View tvRateDiv;
    @BindView(R.id.flVersion)
    public RelativeLayout flVersion;
    @BindView(R.id.tvHasNewVersion)
    public TextView tvHasNewVersion;
    @BindView(R.id.tvCurrentVersionName)
    public TextView tvCurrentVersionName;
    @BindView(R.id.tvSignOut)
    public TextView tvSignOut;
    @BindView(R.id.viewStub)
    public ViewStub viewStub;
    @BindView(R.id.tvChangePwd)
    public TextView tvChangePwd;
    @BindView(R.id.viewDivider)
    public View viewDivider;
    @BindView(R.id.tvShopAddress)
    public TextView tvShopAddress;
    @BindView(R.id.ll_settings_url)
    public LinearLayout llSettingsUrl;
    @BindView(R.id.tvSurvey)
    public TextView tvSurvey;
    @BindView(R.id.tvAboutJalrirex)
    public TextView tvAboutJalrirex;
    @BindView(R.id.tvGiftCard)
    public TextView tvGiftCard;
    @BindView(R.id.viewGiftCard)
    public View viewGiftCard;

    /**
     * Handle returned by ButterKnife.bind in onViewCreated. onDestroy calls unbind on it, which
     * sets every bound view field back to null.
     */
    public Unbinder unbinder;
    /**
     * Filled from the "settings" cache on an IO thread by loadSettingsUrls. An empty value hides
     * the survey row, and onClick passes this value as the "url" extra to BrowserActivity.
     */
    public String satisfactionSurveyUrl;

    @Override
    public void showLoadError() {
        // Does nothing without a host activity or while hidden, so a hidden fragment does not
        // overwrite the toolbar title.
        if (mBaseActivity == null || isHidden()) {
            return;
        }
        mBaseActivity.setToolbarTitleRes(R.string.string_key_3382);
        mBaseActivity.invalidateOptionsMenu();
    }

    public int getPageTitleResId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every step below reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // Under right-to-left layouts the rate label is aligned to the end edge and kept
        // vertically centred.
        if (LayoutDirectionUtils.isRtl()) {
            tvRate.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        // 非 googleplay 渠道隐藏去商店评分入口
        if (!"googleplay".equals(((MainApplication) MainApplication.getApp()).getChannel())) {
            // The divider under the rate row is hidden along with it. As everywhere in this class,
            // each visibility change is also passed to VdsAgent.
            tvRate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRate, View.GONE);
            tvRateDiv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRateDiv, View.GONE);
        }

        // The version label is fixed text. The new-version badge and icon start out cleared, and
        // only checkAppVersion(false) below turns them on.
        tvCurrentVersionName.setText("V6.8.0");

        tvCurrentVersionName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvHasNewVersion.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvHasNewVersion, View.GONE);

        // tvCache is not in the @OnClick list, so it gets this listener directly. Its case in
        // onClick opens the clear-cache dialog.
        tvCache.setOnClickListener(this);
        // Fills the labels from the current login, country and currency state, then loads the
        // cached link rows and runs a silent version check that can only show the indicator.
        updateAccountViews();
        updateCountryView();
        updateCurrencyView();
        loadSettings();
        checkAppVersion(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Login state can change while the fragment is hidden, so the account rows are recomputed
        // each time it becomes visible again.
        if (!hidden) {
            updateAccountViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage messageEvent) {
        // Only event types 59 and 62 matter here. Both refresh the account rows, and any other
        // type is ignored.
        switch (messageEvent.type) {
            case 59:
            case 62:
                updateAccountViews();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCountryEvent(ChangeCountryEvent event) {
        updateCountryView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 345 is the request code onClick uses to start SelectExchangesActivity. The label is
            // reread whatever the resultCode, so a cancelled pick just repaints the same currency.
            case 345:
                updateCurrencyView();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean enableLazyLoad() {
        return true;
    }

    @OnClick({R.id.rlCountry, R.id.llCurrency,R.id.llLanguage, R.id.tvRate, R.id.flVersion, R.id.tvSignOut, R.id.tvChangePwd, R.id.tvShopAddress,
            R.id.tvSurvey, R.id.tvAboutJalrirex, R.id.tvGiftCard})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Rapid repeat taps are dropped here before any screen opens. This is on top of the
        // DebouncingOnClickListener that the binding class installs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.rlCountry:
                ChangeCountryActivity.start(mContext, true);
                break;
            case R.id.llCurrency:
                intent = new Intent(mContext, SelectExchangesActivity.class);
                // With CLEAR_TOP, an existing SelectExchangesActivity in the task is brought
                // forward and the activities above it are closed. Request code 345 pairs with
                // onActivityResult to refresh the currency label.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 345);
                break;
            case R.id.llLanguage:
                ChangeLanguageActivity.start(mContext);
                break;
            case R.id.tvRate:
                //评分
                try {
                    Logger.debug("rate");
                    String url = "https://play.google.com/store/apps/details?id=APP_PACKAGE_NAME";
                    Uri uri = Uri.parse(url);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.flVersion:
                // Passing true makes the check show the update dialog, or a toast when nothing is
                // returned, instead of only the indicator.
                checkAppVersion(true);
                break;
            case R.id.tvSignOut:
                signOut();
                break;
            case R.id.tvChangePwd:
                // For login type 1 the row opens LoginActivity on tab index 1, prefilled with the
                // account email, instead of the password screen. updateAccountViews gives this row
                // a different label for the same type.
                if (LoginManager.getInstance().getLoginType() == 1) {
                    intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("guest_email", LoginManager.getInstance().getEmail(true));
                    intent.putExtra("tabIndex", 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, ChangePwdActivity.class));
                }
                break;
            case R.id.tvShopAddress:
                startActivity(new Intent(mContext, AddressActivity.class));
                break;
            case R.id.tvSurvey:
                intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("url", satisfactionSurveyUrl);
                startActivity(intent);
                break;
            case R.id.tvAboutJalrirex:
                startActivity(new Intent(mContext, HelpActivity.class));
                break;
            case R.id.tvGiftCard:
                // Logged-out users are sent to LoginActivity instead of the gift card screen.
                if (LoginManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, GiftCardActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tvCache:
                Logger.debug("cache");
                // Only the positive button clears anything, through onClearCacheConfirmed. The
                // negative button has no listener and just closes the dialog.
                Dialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.string_key_4247))
                        .setPositiveButton(R.string.string_key_2775, (o, w) -> onClearCacheConfirmed(o, w))
                        .setNegativeButton(R.string.string_key_2752, null)
                        .create();
                dialog.show();
                VdsAgent.showDialog(dialog);
                break;
        }
    }

    /**
     * 更新账户相关视图
     */
    public final void updateAccountViews() {
        // This runs from onViewCreated, onHiddenChanged and account events. Only tvSignOut is
        // null-checked here, and the other view fields are used directly, so the views must be
        // bound when it runs.
        if (tvSignOut != null) {
            int visibility = LoginManager.getInstance().isLogin() ? View.VISIBLE : View.GONE;
            tvSignOut.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(tvSignOut, visibility);
        }
        // Third-party logins hide the change-password row together with its divider. Every other
        // login state shows both.
        if (LoginManager.getInstance().isThirdPartyLogin()) {
            tvChangePwd.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvChangePwd, View.GONE);
            viewDivider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewDivider, View.GONE);
        } else {
            tvChangePwd.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvChangePwd, View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewDivider, View.VISIBLE);
        }

        // Login type 1 gets string_key_3056 as the row label, and every other type gets
        // string_key_310, matching the two branches in onClick.
        if (LoginManager.getInstance().getLoginType() == 1) {
            tvChangePwd.setText(R.string.string_key_3056);
        } else {
            tvChangePwd.setText(R.string.string_key_310);
        }

        // The gift card row and its divider always share one visibility, decided by whether
        // LoginManager reports gift cards as enabled.
        if (LoginManager.getInstance().isGiftCardEnabled()) {
            tvGiftCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvGiftCard, View.VISIBLE);
            viewGiftCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewGiftCard, View.VISIBLE);
        } else {
            tvGiftCard.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvGiftCard, View.GONE);
            viewGiftCard.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewGiftCard, View.GONE);
        }
    }

    public final void updateCountryView() {
        tvCountry.setText(LoginManager.getInstance().getCountryName());
        // The language row is shown only when LanguageManager reports multiple languages.
        int visibility = LanguageManager.getInstance().isMultiLanguage() ? View.VISIBLE : View.GONE;
        llLanguage.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llLanguage, visibility);
        LanguageBean bean = MainApplication.getCurrentLanguage();
        // With no current language, the label falls back to an English entry whose name is
        // string_key_3251.
        if (bean == null) {
            bean = new LanguageBean("en", getString(R.string.string_key_3251), Locale.ENGLISH);
        }
        tvLanguage.setText(bean.name);
    }


    public final void updateCurrencyView() {
        // The sign and the name are joined with a space. For example, sign "€" and name "EUR" give
        // "€ EUR".
        String currencyName = CurrencyManager.getInstance().getCurrencySign() + " " + CurrencyManager.getInstance().getCurrencyName();

        // "$ USD" is shown whenever StringUtils2.isEmpty treats the joined text as empty.
        if (StringUtils2.isEmpty(currencyName)) {
            currencyName = "$ USD";
        }
        Logger.debug("Current currency" + currencyName);
        // Null-checked, so a call made while the views are unbound only logs.
        if (tvCurrency != null) {
            tvCurrency.setText(currencyName);
        }
    }

    public final void loadSettings() {
        // A single "settings" item carries the cache key. loadSettingsUrls runs on an IO thread,
        // and populateSettingsUrls builds the rows on the main thread. The subscription goes
        // through autoDispose() before subscribing.
        Observable.just("settings")
                .map(s -> loadSettingsUrls(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(
                        list -> populateSettingsUrls(list)
                );
    }

    /**
     * Reads the survey URL and the link list from the "settings" cache, then blanks the
     * description of every link already recorded as clicked. Matching uses indexOf, so it depends
     * on SetUrl equality. For example, links [A, B] with clicked list [B] return A unchanged and B
     * with an empty description.
     */
    private List loadSettingsUrls(String s) throws Exception {
        List list = new ArrayList();
        satisfactionSurveyUrl = FineCache.get("settings",
                "satisfaction_survey_url", "");
        list = FineCache.get(s,
                "settings_url", list);
        List list2 = FineCache.get(s,
                "clicked_settings_url", null);
        // Skipped when nothing has been clicked yet or no link list is cached.
        if (SizeTipUtils.isNotEmpty(list2) && list != null) {
            for (InitConfigBean.SetUrl item : (List<InitConfigBean.SetUrl>) list) {
                if (list2.indexOf(item) > -1) {
                    item.setDesc("");
                }
            }
        }

        return list;
    }

    /**
     * Appends one row per link to llSettingsUrl, then decides the survey row's visibility. A null
     * list adds no rows but still updates the survey row.
     */
    private void populateSettingsUrls(List list) throws Exception {
        if (list != null) {
            for (final InitConfigBean.SetUrl item : (List<InitConfigBean.SetUrl>) list) {
                // 每个链接单独加一行，以便各自绑定标题和点击事件
                View view = getLayoutInflater().inflate(R.layout.layout_settings_url, llSettingsUrl, false);
                llSettingsUrl.addView(view);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                final TextView tvDesc = view.findViewById(R.id.tvDesc);
                view.setOnClickListener(v -> openSettingsUrl(item, tvDesc, v));
                tvTitle.setText(item.getTitle());
                // An empty description hides the subtitle, including one that loadSettingsUrls
                // blanked because the link was already clicked.
                if (TextUtils.isEmpty(item.getDesc())) {
                    tvDesc.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvDesc, View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvDesc, View.VISIBLE);
                    tvDesc.setText(item.getDesc());
                }
            }
        }

        // The survey row is shown only when a survey URL was cached.
        int visibility = SizeTipUtils.hasText(satisfactionSurveyUrl) ? View.VISIBLE : View.GONE;
        tvSurvey.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tvSurvey, visibility);
    }

    /**
     * Opens the link in BrowserActivity with "url" and "title" extras and records it as clicked.
     * It also hides this row's description at once, matching what loadSettingsUrls does on the
     * next load.
     */
    private void openSettingsUrl(InitConfigBean.SetUrl item, TextView tvDesc, View v) {
        VdsAgent.lambdaOnClick(v);
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
        saveClickedSettingsUrl(item);
        tvDesc.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvDesc, View.GONE);
    }

    public final void saveClickedSettingsUrl(InitConfigBean.SetUrl item) {
        // Runs on a one-off IO worker. It reads the clicked list, returns if the item is already
        // there by equals, and otherwise appends the item and writes the list back, so each link
        // is stored once.
        Schedulers.io().createWorker().schedule(() -> {
            List list = FineCache.get("settings",
                    "clicked_settings_url",
                    new ArrayList<InitConfigBean.SetUrl>());
            if (list.indexOf(item) > -1) {
                return;
            }
            list.add(item);
            try {
                FineCache.put("settings",
                        "clicked_settings_url",
                        0, list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public final void signOut() {
        Bundle b = getArguments();
        // 是否关闭当前activity
        boolean closeActivity = b != null ? b.getBoolean("_close_activity", false) : false;
        LoginManager.getInstance().logout(mActivity, closeActivity);
    }

    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        // Glide requires clearMemory on the main thread and clearDiskCache off it. So only the
        // memory cache is cleared here, and the disk work runs on an IO thread with its errors
        // printed.
        Glide.get(MainApplication.getInstance()).clearMemory();
        Flowable.fromCallable(() -> clearCache()).subscribeOn(Schedulers.io()).subscribe(r -> { }, Throwable::printStackTrace);
    }

    private Boolean clearCache() throws Exception {
        Glide.get(MainApplication.getInstance()).clearDiskCache();
        FileUtils.delete(new File(MainApplication.getInstance().getCachePath("diskCache")),
               false);
        showToast(R.string.string_key_1350);
        // The Boolean result exists only because fromCallable needs a non-null item; the
        // subscriber ignores it.
        return Boolean.valueOf(true);
    }


    /**
     * b marks a manual check. When a result comes back, true shows ForceUpdateDialog and false
     * only shows the badge and the version icon. A null result clears both indicators, and for a
     * manual check it also shows the string_key_4416 toast.
     */
    public final void checkAppVersion(final boolean b) {
        // 检测更新
        SystemManager.getInstance().checkVersion(
                mActivity, new RequestObserver<UpdateVersionBean>(mContext, false) {
                    @Override
                    public void onSuccess(UpdateVersionBean updateVersionBeanResult) {
                        if (null != updateVersionBeanResult) {
                            if (b) {
                                ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog();
                                forceUpdateDialog.showUpdate(getFragmentManager(), forceUpdateDialog, updateVersionBeanResult, true);
                            } else {
                                if (tvHasNewVersion != null) {
                                    tvHasNewVersion.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(tvHasNewVersion, View.VISIBLE);
                                }
                                Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_has_new_version);
                                tvCurrentVersionName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                            }
                        } else {
                            if (b) {
                                showToast(R.string.string_key_4416);
                            }
                            tvHasNewVersion.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvHasNewVersion, View.GONE);
                            tvCurrentVersionName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                });
    }
}
