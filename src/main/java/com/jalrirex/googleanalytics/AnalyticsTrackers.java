/*
 * Hands out one shared Google Analytics Tracker per Target and, on every call, points it at a
 * tracking id chosen from the logged-in user's country code. The singleton is created through
 * InstanceHolder with the application context. getTracker builds the tracker from
 * R.xml.global_tracker on first use and caches it in the trackers map. It then looks up the
 * upper-cased country code in three region lists and writes the matching id into the tracker's
 * &tid field, so each caller gets a tracker set for the current country.
 */
package com.jalrirex.googleanalytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jalrirex.MainApplication;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.R;
import com.jalrirex.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsTrackers {
    public String[] oceaniaCountries = {"AU", "NZ", "ZA", "SA", "AE", "OM", "KW", "LB", "BH", "QA", "IN", "PH", "MY", "TH", "VN", "TW", "HK", "SG", "JP", "KR", "ID"};
    public String[] europeCountries = {"GB", "GI", "GG", "MF", "JE", "DE", "LI", "FR", "DZ", "GP", "LU", "MQ", "MU", "NC", "PF", "RE", "MA", "MC", "GA", "NE", "RW", "SC", "SN", "TG", "GF", "CI", "BI", "DJ", "GN", "MG", "ML", "VU", "MR", "KM", "TD", "HT", "CH", "AT", "BE", "IL", "PS", "ES", "IT", "RU", "TR", "AL", "AD", "AM", "AZ", "BY", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO", "FI", "GE", "GR", "HU", "IS", "IE", "KV", "LV", "LT", "MK", "MT", "MD", "ME", "NL", "NO", "PL", "RO", "SM", "RS", "SK", "SI", "SE", "UA", "VA"};
    public String[] americaCountries = {"BR", "PT", "MX", "PR", "CL", "AR", "CO", "CR", "DM", "EC", "GT", "HN", "NI", "PA", "PY", "PE", "UY", "BO", "CU", "SV", "VE"};
    /**
     * Arrays.asList wraps the arrays above, so these are fixed-size views that getTracker searches
     * with contains. This works because field initialisers run in order, so the arrays exist
     * before these lines.
     */
    public List<String> oceaniaCountryList = Arrays.asList(oceaniaCountries);
    public List<String> europeCountryList = Arrays.asList(europeCountries);
    public List<String> americaCountryList = Arrays.asList(americaCountries);
    public final Context context;
    public final Map<Target, Tracker> trackers;

    public enum Target {
        APP
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, so MainApplication.getContext() must already
         * return a usable context by the first getInstance() call.
         */
        public static AnalyticsTrackers instance = new AnalyticsTrackers(MainApplication.getContext());

        public static AnalyticsTrackers get() {
            return instance;
        }
    }

    public AnalyticsTrackers(Context context) {
        this.trackers = new HashMap<>();
        this.context = context.getApplicationContext();
    }

    public static AnalyticsTrackers getInstance() {
        return InstanceHolder.get();
    }

    /**
     * synchronized, so the check-then-put on the plain HashMap and the &tid rewrite on the shared
     * tracker act as one step for concurrent callers.
     */
    public synchronized Tracker getTracker(Target target) {
        String continent;
        String trackId;
        if (!this.trackers.containsKey(target)) {
            // APP is the only constant (ordinal 0); any other target would throw here.
            if (target.ordinal() != 0) {
                throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            Tracker tracker = GoogleAnalytics.getInstance(this.context).newTracker(R.xml.global_tracker);
            this.trackers.put(target, tracker);
        }
        Tracker tracker2 = this.trackers.get(target);
        this.context.getString(R.string.ga_trackingId);
        // trim and toUpperCase let " nz" match "NZ". A null country code would throw a
        // NullPointerException at this line.
        String trim = LoginManager.getInstance().getCountryCode().trim();
        String upperCase = trim.toUpperCase();
        // The tracking id is chosen by the region of the user's country
        if (oceaniaCountryList.contains(upperCase)) {
            trackId = "UA-00000000-1";
            continent = "亚太";
        } else if (europeCountryList.contains(upperCase)) {
            trackId = "UA-00000000-2";
            continent = "欧洲";
        } else if (americaCountryList.contains(upperCase)) {
            trackId = "UA-00000000-3";
            continent = "南美";
        } else {
            trackId = "UA-00000000-4";
            continent = "北美";
        }
        Logger.logWithTag("GAv4", "AnalyticsTrackers,所属洲：" + continent + ",countryCode:" + upperCase);
        // &tid is the Measurement Protocol tracking-id parameter, so setting it redirects every
        // later hit sent through this shared tracker.
        tracker2.set("&tid", trackId);
        Logger.logWithTag("GAv4", "AnalyticsTrackers>>>&tid:" + tracker2.get("&tid") + ",is test environment:false");
        return tracker2;
    }
}
