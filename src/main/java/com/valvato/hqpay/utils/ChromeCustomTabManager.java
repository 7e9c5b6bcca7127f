/*
 * Finds an installed Chrome build that supports Custom Tabs and opens URLs in it;
 * openDefaultBrowser is a separate plain browser launch. getPackageNameToUse lists the apps that
 * handle an http link, keeps those that also offer the Custom Tabs service, and picks one in a
 * fixed order of preference. openChromeCustomTabs repeats that lookup on every call and applies
 * the toolbar settings held by the Builder.
 */
package com.valvato.hqpay.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

public class ChromeCustomTabManager {

    private static final String TAG = "tab_manager";
    private static final int flag = 1001;
    /**
     * Accepted packages, in order of preference; a Custom Tabs provider that is not one of these
     * four is ignored.
     */
    public static final String STABLE_PACKAGE = "com.android.chrome";
    public static final String BETA_PACKAGE = "com.chrome.beta";
    public static final String DEV_PACKAGE = "com.chrome.dev";
    public static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";

    /**
     * Keeps the Builder itself, so setter calls made after build() still affect later
     * openChromeCustomTabs calls.
     */
    private ChromeCustomTabManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Fields left unset keep Java defaults: no title, a null close icon and color 0.
     */
    public static class Builder {
        private boolean showTitle;
        private Bitmap closeBitmap;
        private int toolbarColor;

        public Builder setToolbarColor(int color) {
            this.toolbarColor = color;
            return this;
        }

        public Builder setCloseBitmap(Bitmap bitmap) {
            this.closeBitmap = bitmap;
            return this;
        }

        public Builder showTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public ChromeCustomTabManager build() {
            return new ChromeCustomTabManager(this);
        }
    }

    private Builder builder;

    /**
     * Returns the first of the four known Chrome packages that both handles web links and has the
     * Custom Tabs service, or null when none qualifies.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        // The URL only serves to list the web-link handlers; it is never opened.
        Intent basicUrl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> packName = null;
        // On Android 6.0 and later, MATCH_ALL keeps the platform from narrowing the result to the
        // default handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            packName = pm.queryIntentActivities(basicUrl, PackageManager.MATCH_ALL);
        } else {
            packName = pm.queryIntentActivities(basicUrl, 0);

        }
        List<String> packageNames = new ArrayList<>();
        for (ResolveInfo info : packName) {
            Intent serviceIntent = new Intent();
            // resolveService gives a non-null result only when the package declares a service for
            // the Custom Tabs action.
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packageNames.add(info.activityInfo.packageName);
            }
        }
        if (!packageNames.isEmpty()) {
            if (packageNames.contains(STABLE_PACKAGE))
                return STABLE_PACKAGE;
            if (packageNames.contains(BETA_PACKAGE))
                return BETA_PACKAGE;
            if (packageNames.contains(DEV_PACKAGE))
                return DEV_PACKAGE;
            if (packageNames.contains(LOCAL_PACKAGE))
                return LOCAL_PACKAGE;
        }
        return null;
    }

    /**
     * Each call repeats the full package query made by getPackageNameToUse.
     */
    public static boolean hasChromePackage(Context context) {
        return getPackageNameToUse(context) != null;
    }

    /**
     * True when some handler of the intent declares a filter with at least one data authority and
     * one data path; filters without either are skipped. A RuntimeException from the package query
     * is swallowed and reported as false.
     */
    private static boolean hasSpecializedHandlerIntents(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER);
            if (handlers == null || handlers.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : handlers) {
                IntentFilter filter = resolveInfo.filter;
                if (filter == null) continue;
                if (
                        filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0)
                    continue;
                if (resolveInfo.activityInfo == null) continue;
                return true;
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * Returns false for an empty URL or when no activity resolves the VIEW intent, so
     * startActivity runs only when a handler exists.
     */
    public static boolean openDefaultBrowser(Context context, String url){
        if(TextUtils.isEmpty(url))return false;
        PackageManager pm = context.getPackageManager();
        Intent uri = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ComponentName intent = uri.resolveActivity(pm);
        if(intent!=null){
            context.startActivity(uri);
            return true;
        }
        return false;

    }

    /**
     * Returns false without launching when no supported Chrome package is found; otherwise it
     * launches the tab and returns true.
     */
    public boolean openChromeCustomTabs(Context context, String url) {
        String pkg = getPackageNameToUse(context);
        if (pkg == null) {
            return false;
        }
        CustomTabsIntent build = new CustomTabsIntent.Builder()
                //设置返回按钮的图标
                .setCloseButtonIcon(builder.closeBitmap)
                .setShowTitle(builder.showTitle)
                .setToolbarColor(builder.toolbarColor)
                //不显示标题，会直接显示 url
                .setShowTitle(false)

                .build();
        // Setting the package makes the tab open in the chosen Chrome build instead of letting the
        // system pick a handler.
        build.intent.setPackage(pkg);
        build.launchUrl(context, Uri.parse(url));
        return true;
    }
}
