/*
 * Shows a letter-indexed list of countries fetched from the address API, with the saved country
 * pinned as a header row. The user picks a country either by tapping the list or by returning from
 * SearchPlaceActivity, which receives the fetched list. Depending on an argument, a confirmation
 * dialog appears before the country is applied. Applying saves the country, switches language and
 * currency, posts a ChangeCountryEvent and closes the host with RESULT_OK. onViewCreated must
 * build the adapter and the countries list before it calls addCurrentCountry, loadCountries and
 * bindListeners, in that order.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.MainApplication;
import com.im.sdk.R;
import com.jalrirex.bean.address.CountryBean;
import com.jalrirex.bean.address.CountryNew;
import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.bean.stystem.LanguageBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.address.activity.SearchPlaceActivity;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LanguageManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.remote.model.SystemManager;
import com.jalrirex.framework.widget.indexablerv.IndexableLayout;

import com.jalrirex.framework.module.setting.adapter.CountryIndexAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.widget.indexablerv.IndexHeaderAdapter;
import com.jalrirex.framework.event.ChangeCountryEvent;
import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ClickListener;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChangeCountryFragment extends ZFBaseFragment {

    public RelativeLayout countryLayout;
    /**
     * Created once as an ArrayList and only cleared and refilled afterwards, which keeps the cast
     * to ArrayList in openSearchPlace valid. It is empty until a load succeeds.
     */
    public List<CountryNew> countries;
    public IndexableLayout indexableLayout;
    public CountryIndexAdapter countryAdapter;
    /**
     * Read from the "SHOW_CONFIRM_CHANGE_COUNTRY" argument; false makes selectCountry apply the
     * choice at once.
     */
    public boolean showConfirmChange = true;
    /**
     * Read from "RESTART_MAIN" and passed through to MainApplication.applyLanguage when a country
     * is applied.
     */
    public boolean restartMain = true;

    @Override
    public int getLayoutId() {
        return R.layout.change_country_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys or a missing bundle leave both flags at true.
            showConfirmChange = bundle.getBoolean("SHOW_CONFIRM_CHANGE_COUNTRY", true);
            restartMain = bundle.getBoolean("RESTART_MAIN", true);
        }
        countryLayout = findViewById(R.id.rl_county);
        indexableLayout = findViewById(R.id.wil_country);

        // The reload button is optional in the layout; without it, a failed load can only be
        // retried by reopening the screen.
        View view2 = findViewById(R.id.tv_reload);
        if (null != view2) {
            view2.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    loadCountries();
                }
            });
        }

        // Must exist before loadCountries, which clears it and then appends the server's list.
        countries = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        indexableLayout.setLayoutManager(layoutManager);
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.color_3c3c3c));
        indexableLayout.showAllLetter(false);
        countryAdapter = new CountryIndexAdapter(getContext());
        indexableLayout.setAdapter(countryAdapter);

        // The header and the item listener both use countryAdapter, so the adapter has to be
        // attached first.
        addCurrentCountry();
        loadCountries();
        bindListeners();
    }

    /**
     * Adds a one-row header, indexed "↑", that holds only the saved country's region_name; when no
     * name is saved, no header is added.
     */
    public final void addCurrentCountry() {
        String countryName = LoginManager.getInstance().getSavedCountryName();
        List<CountryNew> list = new ArrayList<>();
        list.clear();
        if (SizeTipUtils.isNotBlank(countryName)) {
            CountryNew country = new CountryNew();
            country.region_name = countryName;
            list.add(country);
            indexableLayout.addHeaderAdapter(new IndexHeaderAdapter<>(countryAdapter, "↑",
                    ResourceUtils.getString(R.string.country), list));
        }
    }

    /**
     * Each call shows the loading state and empties countries before requesting, so a retry never
     * appends to an old list. The request runs on the io scheduler, the result is delivered on the
     * main thread, and the subscription is tied to the fragment's lifecycle.
     */
    public final void loadCountries() {
        stateLayout.showLoading();
        countries.clear();
        RequestParam requestParam = new RequestParam();
        ApiClient.addressApi().getCountries(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver
                        <ApiResponse<List<CountryNew>>>(getContext(), false) {

                    private void updateCountries(List list) {
                        countryAdapter.updateData(list);
                    }

                    @Override
                    public void onResponse(ApiResponse<List<CountryNew>> result) {
                        // A successful call that returns a null or empty list is treated as an
                        // error, and the server's message is shown.
                        if (result.isSuccess() && null != result.result
                                && result.result.size() > 0) {
                            stateLayout.showContent();
                            countries.addAll(result.result);
                            // The adapter hands a list back through the callback, and that list is
                            // then pushed into updateData.
                            countryAdapter.setData(result.result, list -> updateCountries(list));
                        } else {
                            stateLayout.showError();
                            result.showErrorMessage(getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show the error state plus a generic toast, unlike the
                        // server-side failure branch above.
                        super.onError(e);
                        stateLayout.showError();
                        showToast(R.string.api_null_error);
                    }
                });
    }

    /**
     * Sends the whole fetched list (empty if loading failed) with code 1000 to the search screen,
     * using request code 11.
     */
    private void openSearchPlace(View v) {
        VdsAgent.lambdaOnClick(v);
        Intent intent = new Intent(getActivity(), SearchPlaceActivity.class);
        intent.putExtra("country_state_code", 1000);
        intent.putParcelableArrayListExtra("list_users", (ArrayList<? extends Parcelable>) countries);
        ActivityTransitionHelper.startActivityForResult(this, intent, v, R.string.show_search2,
                11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any RESULT_OK result that carries a
        // "search_country_region" extra selects that country.
        if (resultCode == Activity.RESULT_OK) {
            CountryNew returnCountry = data.getParcelableExtra("search_country_region");
            if (returnCountry != null) {
                selectCountry(returnCountry);
            }
        }
    }

    /**
     * With confirmation on, the country is applied only from the positive button; the negative
     * button has no listener and just dismisses the dialog.
     */
    public final void selectCountry(final CountryNew item) {
        if (showConfirmChange) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog mDialog = builder
                    .setMessage(R.string.country_change_server)
                    .setPositiveButton(R.string.sure,
                            (dialog, which) -> onCountryConfirmed(item, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            if (null != mDialog) {
                mDialog.show();
                VdsAgent.showDialog(mDialog);
            }
        } else {
            applyCountry(item);
        }
    }

    private void onCountryConfirmed(CountryNew item, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        applyCountry(item);
    }

    /**
     * Saves the country and marks it as selected before it looks up the language by
     * item.support_lang and syncs the currency. The app language is applied next, then the event
     * is posted and the screen closes. The result intent carries no extras; callers only get
     * RESULT_OK.
     */
    public final void applyCountry(CountryNew item) {
        Intent intent = new Intent();
        CountryBean countryBean = new CountryBean(item);
        LoginManager.getInstance().saveCountry(countryBean);
        LoginManager.getInstance().setCountrySelected(true);
        LanguageBean languageBean = LanguageManager.getInstance().findLanguage(item.support_lang);
        syncCurrency(item);
        SystemManager.getInstance().fetchLocCountryId();
        MainApplication.applyLanguage(languageBean, restartMain);
        postEvent(new ChangeCountryEvent());
        setResultData(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Prefers CurrencyManager's own entry with the same name over the country's copy. It saves and
     * refreshes only when that entry differs from the current exchange. For example, if the
     * country carries exchange X and X is already current, nothing is written. A country without
     * an exchange leaves the currency untouched.
     */
    public final void syncCurrency(CountryNew item) {
        ExchangeBean currency = item.getExchange();
        if (currency != null) {
            ExchangeBean matched = CurrencyManager.getInstance().findExchange(currency.name);
            if (matched != null) {
                currency = matched;
            }
            if (!currency.equals(CurrencyManager.getInstance().getCurrentExchange())) {
                CurrencyManager.getInstance().saveExchange(currency);
                CurrencyManager.getInstance().refreshExchange();
            }
        }
    }

    private void onCountryItemClick(View view, int originalPosition, int currentPosition, CountryNew entity) {
        // A negative originalPosition is logged as a header or footer tap, such as the
        // saved-country row. It closes the screen without changing anything; real list rows go
        // through selectCountry.
        if (originalPosition >= 0) {
            Logger.trace("选中:" + entity.getRegionName() + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);
            selectCountry(entity);
        } else {
            Logger.trace("选中Header/Footer:" + entity.getRegionName() + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);
            finishActivity();
        }
    }

    /**
     * Needs countryLayout and countryAdapter to be set already, which onViewCreated ensures by
     * calling this last.
     */
    public final void bindListeners() {
        countryLayout.setOnClickListener(v -> openSearchPlace(v));
        countryAdapter.setOnItemContentClickListener((view, originalPosition, currentPosition, entity) -> {
            onCountryItemClick(view, originalPosition, currentPosition, entity);
        });
    }
}
