package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, served only by Google's
 * Maven repository, not Maven Central). An analytics service: it uploads nothing; it keeps what the
 * app logged in memory (events, user id, user properties) and writes it to the log.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Object[]> loggedEvents = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        loggedEvents.add(new Object[]{name, params == null ? new Bundle() : new Bundle(params)});
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }

    private final Map<ConsentType, ConsentStatus> consent = new HashMap<>();

    public synchronized void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    /** Stand-in only: the consent last set. */
    public synchronized Map<ConsentType, ConsentStatus> getConsent() {
        return new HashMap<>(consent);
    }

    /** Stand-in only: the user properties set. */
    public synchronized Map<String, String> getUserProperties() {
        return new HashMap<>(userProperties);
    }

    /** Stand-in only: what was logged, as {name, Bundle} pairs, oldest first. */
    public synchronized List<Object[]> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    /** Stand-in only: the user id last set. */
    public synchronized String getUserId() {
        return userId;
    }
}
