package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served by Maven Central).
 * An attribution service: nothing is sent; logged events go to the log and are kept in memory
 * (name and values), so a test can read them.
 */
public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<Object[]> loggedEvents = new ArrayList<>();
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "logEvent " + eventName + " " + eventValues + " customer=" + customerUserId);
        synchronized (loggedEvents) {
            loggedEvents.add(new Object[]{eventName,
                    eventValues == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(eventValues)});
        }
    }

    /** Stand-in only: what was logged, as {name, Map} pairs, oldest first. */
    public List<Object[]> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    /** Stand-in only: the customer user id last set. */
    public String getCustomerUserId() {
        return customerUserId;
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.d(TAG, "updateServerUninstallToken " + token);
    }

    /** the device's AppsFlyer id: none without the SDK */
    public String getAppsFlyerUID(Context context) {
        return "";
    }
}
