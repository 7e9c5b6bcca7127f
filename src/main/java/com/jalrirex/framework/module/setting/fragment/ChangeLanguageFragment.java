/*
 * Lists the languages held locally by LanguageManager, with no network request, and highlights the
 * app's current language code. changeLanguage handles a chosen language: it updates the highlight
 * and, only when the code differs from the current one, saves it, sends a "change_language"
 * tracking event and applies it. The host then closes with RESULT_OK. The "RESTART_MAIN" argument
 * decides whether applying the language restarts the main screen.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.stystem.LanguageBean;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.module.setting.adapter.ChangeLanguageAdapter;
import com.jalrirex.framework.remote.model.LanguageManager;

import com.jalrirex.framework.module.setting.adapter.AdapterItem;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.Logger;
import com.jalrirex.util.GrowingIOTracker;

import java.util.ArrayList;
import java.util.List;

public class ChangeLanguageFragment extends ZFBaseListFragment {

    public List<AdapterItem> languageItems;
    public ChangeLanguageAdapter languageAdapter;
    /**
     * Read from the "RESTART_MAIN" argument, defaulting to true, and passed to
     * MainApplication.applyLanguage.
     */
    public boolean restartMain = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            restartMain = bundle.getBoolean("RESTART_MAIN", true);
        }

        languageItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        languageAdapter = new ChangeLanguageAdapter(this, languageItems);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(languageAdapter);
        // Pull-to-refresh is off; a reload goes through the tv_reload button instead.
        swipeRefreshLayout.setEnabled(false);
        stateLayout.showLoading();
        loadLanguages();
        bindListeners();
    }

    /**
     * A reload re-reads the same local list, so it only helps if LanguageManager's list has
     * changed since the first read.
     */
    private void onReloadClick(View v) {
        VdsAgent.lambdaOnClick(v);
        stateLayout.showLoading();
        loadLanguages();
    }

    /**
     * Wraps each language as an item of type 1 and sets the highlighted code only when the list is
     * non-empty. An empty list shows the error state with the reload button.
     */
    public final void loadLanguages() {
        languageItems.clear();
        List<LanguageBean> languageBeans = LanguageManager.getInstance().getLanguageList();
        if (SizeTipUtils.isNotEmpty(languageBeans)) {
            for (LanguageBean item : languageBeans) {
                AdapterItem<LanguageBean> languageItem = new AdapterItem<>();
                languageItem.type = 1;
                languageItem.value = item;
                languageItems.add(languageItem);
            }

            languageAdapter.selectedCode = MainApplication.getInstance().getLanguageCode();
        }
        languageAdapter.notifyDataSetChanged();
        if (languageItems.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showError();
        }
    }

    public final void bindListeners() {
        findViewById(R.id.tv_reload).setOnClickListener(v -> onReloadClick(v));
    }

    /**
     * Updates the highlight before the equality check, so tapping the current language refreshes
     * the list and returns without saving or closing. The comparison ignores case; for example,
     * "EN" matches a current code of "en".
     */
    public void changeLanguage(LanguageBean item) {
        String language = item.code;
        Logger.info("切换语言至:" + language);

        languageAdapter.selectedCode = language;
        languageAdapter.notifyDataSetChanged();

        if (language.equalsIgnoreCase(MainApplication.getInstance().getLanguageCode())) {
            return;
        }
        // Everything from here runs only for a different language, ending with the host activity
        // closing with RESULT_OK.
        LanguageManager.getInstance().setUserChangedLanguage(true);
        LanguageManager.getInstance().saveLanguage(item);
        GrowingIOTracker.Builder tracker = GrowingIOTracker.with(context);
        tracker.setEventName("change_language");
        tracker.setEventValue(language);
        tracker.send();
        MainApplication.applyLanguage(item, restartMain);
        setResultCode(Activity.RESULT_OK);
        finishActivity();
    }
}
