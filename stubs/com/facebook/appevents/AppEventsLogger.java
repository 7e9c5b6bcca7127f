package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for Facebook's App Events logger (Facebook is an ad service and is not rebuilt here):
 * the app's Facebook channel logs its events through it; they are written to the log and kept in memory
 * (name, value to sum, parameters), with the user id and user data last set, so a test can read them.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static final List<Object[]> LOGGED = new ArrayList<>();
    private static String userId;
    private static String userEmail;

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, eventName + " " + parameters);
        keep(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
        keep(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "fb_mobile_purchase " + purchaseAmount + " " + currency + " " + parameters);
        keep("fb_mobile_purchase", purchaseAmount.doubleValue(), parameters);
    }

    private static void keep(String eventName, Double valueToSum, Bundle parameters) {
        synchronized (LOGGED) {
            LOGGED.add(new Object[]{eventName, valueToSum, parameters == null ? new Bundle() : new Bundle(parameters)});
        }
    }

    /** Stand-in only: what was logged, as {name, valueToSum (or null), Bundle}, oldest first. */
    public static List<Object[]> getLoggedEvents() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static String getUserID() {
        return userId;
    }

    public static void clearUserID() {
        userId = null;
    }

    /** Stand-in only: the e-mail of the user data last set (null once cleared). */
    public static String getUserEmail() {
        return userEmail;
    }

    public static void clearUserData() {
        Log.d(TAG, "clearUserData");
        userEmail = null;
    }

    public static void setUserData(String email, String firstName, String lastName, String phone,
                                   String dateOfBirth, String gender, String city, String state,
                                   String zip, String country) {
        Log.d(TAG, "setUserData " + email + " " + firstName + " " + lastName + " " + phone + " "
                + dateOfBirth + " " + gender);
        userEmail = email;
    }
}
