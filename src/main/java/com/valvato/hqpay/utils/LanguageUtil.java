/*
 * Switches the app locale and serves translated strings that the server supplies as one JSON
 * object per language, cached in shared preferences. refreshLanguage downloads that object and
 * stores it under a key built from the current app language, or the system language when none is
 * set. getString reads the same key back, parsing the stored JSON on every call, and can fall back
 * to a bundled string resource. changeAppLanguage builds a new configuration context on Android
 * 7.0 and later, and updates the existing resources in place on older versions.
 */
package com.valvato.hqpay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.valvato.hqpay.manager.LanguageManager2;
import com.valvato.hqpay.model.BaseRequest;
import com.valvato.hqpay.network.HttpCallBack;

import host.app.config.AppInfo;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageUtil {

    /**
     * 切换app内语言
     */
    public static Context changeAppLanguage(Context context, String lang, String country) {
        // A failure while building the locale is swallowed and the context that was passed in is
        // returned unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上需要改这个
                // This path returns a new context created from the modified configuration, so
                // callers must use the return value.
                return updateResources(context, lang, country);
            } else {
                return updateResourcesLegacy(context, lang, country);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    public static JSONObject getLocalObj(Context context) {
        // An empty default means a language that was never refreshed yields null instead of a
        // parse error.
        String result = SharedPreferencesUtils.getStringByPrefsKey(context, getLocaleKey(), "");
        if (!StringUtils.isEmpty(result)) {
            try {
                return new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    public static String getLocaleKey() {
        // There is one cache entry per language: app language "en" gives "locale_name_en", so
        // switching languages never reads another language's strings.
        return "locale_name_" + getLocaleLanguage();
    }

    public static String getLocaleLanguage() {
        //RN没有传递语言时，使用系统语言
        String sysLang = AppInfo.getSystemLanguage();
        String currentLang = AppInfo.getAppLanguage();
        if (!StringUtils.isEmpty(currentLang)) {
            return currentLang;
        }

        return sysLang;
    }

    public static String getString(Context context, String key) {
        JSONObject obj = getLocalObj(context);
        if (obj != null) {
            // optString returns an empty string for an absent key, so a missing translation and an
            // empty cache both come back as "".
            return obj.optString(key);
        }

        return "";
    }

    public static String getString(Context context, String key, int resId) {
        String result = getString(context, key);
        if (StringUtils.isEmpty(result)) {
            // Falls back to the bundled resource when the cached translation is missing or empty.
            result = context.getString(resId);
        }

        return result;
    }

    public static void refreshLanguage(final Context context) {
        refreshLanguage(context, null);
    }

    public static void refreshLanguage(final Context context, final OnLanguageRefreshed listener) {
        LanguageManager2.getLanguage(new HttpCallBack<String>() {
            @Override
            public void onSuccess(BaseRequest request, String response) {
                // Only a zero result code stores anything; other codes and onFailure keep the
                // previous cache and never call the listener.
                if (request.code == 0) {
                    try {
                        // Parsing first keeps a response that is not a JSON object from
                        // overwriting the cache.
                        JSONObject languageList = new JSONObject(response);
                        // The key is computed when the response arrives, so the data lands under
                        // whichever language is current at that moment.
                        SharedPreferencesUtils.saveStringPrefsByKey(context, getLocaleKey(), languageList.toString());
                        if (listener != null) {
                            listener.languageRefreshed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String lang, String country) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        LocaleList localeList = config.getLocales();
        localeList.get(0);
        Locale defLocale = new Locale(lang, country);
        // This also changes the JVM-wide default locale, which affects any formatting that uses
        // Locale.getDefault().
        Locale.setDefault(defLocale);
        config.setLocale(defLocale);
        // Gives right-to-left layout for locales written right to left.
        config.setLayoutDirection(defLocale);
        context = context.createConfigurationContext(config);
        return context;
    }

    private static Context updateResourcesLegacy(Context context, String lang, String country) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale defLocale = new Locale(lang, country);
        Locale.setDefault(defLocale);
        config.locale = defLocale;
        // setLayoutDirection exists only from API 17, so older devices keep their layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(defLocale);
        }
        // The existing Resources object is updated in place, which is why the same context is
        // returned.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Called after a successful download has been saved to the cache.
     */
    public interface OnLanguageRefreshed {
        void languageRefreshed();
    }

}
