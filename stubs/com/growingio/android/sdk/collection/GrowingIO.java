package com.growingio.android.sdk.collection;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GrowingIO SDK's entry point (com.growingio.android:vds-android-agent is not rebuilt
 * here: an analytics service). Only the members the app calls: custom events with their variables,
 * conversion variables (evar) and the user id. Nothing is uploaded; what the app sent is kept in memory
 * and written to the log, so a test can read it.
 */
public final class GrowingIO {

    private static final String TAG = "GrowingIO";
    private static final GrowingIO INSTANCE = new GrowingIO();

    private final List<Object[]> trackedEvents = new ArrayList<>();
    private final JSONObject evars = new JSONObject();
    private String userId;

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /** A custom event with its variables. */
    public synchronized void track(String eventId, JSONObject variables) {
        JSONObject copy = new JSONObject();
        try {
            copy = variables == null ? new JSONObject() : new JSONObject(variables.toString());
        } catch (Exception ignored) {
            // a JSONObject always parses its own text
        }
        trackedEvents.add(new Object[]{eventId, copy});
        Log.d(TAG, "track " + eventId + " " + copy);
    }

    /** Conversion variables, kept until they are set again. */
    public synchronized void setEvar(JSONObject variables) {
        if (variables == null) {
            return;
        }
        java.util.Iterator<String> keys = variables.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                evars.put(key, variables.get(key));
            } catch (Exception ignored) {
                // a key of the object itself
            }
        }
        Log.d(TAG, "setEvar " + variables);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void clearUserId() {
        userId = null;
    }

    /** Stand-in only: the events tracked, as {eventId, JSONObject} pairs, oldest first. */
    public synchronized List<Object[]> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Stand-in only: the user id last set (null once cleared). */
    public synchronized String getUserId() {
        return userId;
    }
}
