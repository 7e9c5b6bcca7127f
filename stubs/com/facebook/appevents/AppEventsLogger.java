package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for Facebook's App Events logger (Facebook is an ad service and is not rebuilt here):
 * the app's Facebook channel logs its events through it; they are written to the log only.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "fb_mobile_purchase " + purchaseAmount + " " + currency + " " + parameters);
    }

    public static void clearUserData() {
        Log.d(TAG, "clearUserData");
    }

    public static void setUserData(String email, String firstName, String lastName, String phone,
                                   String dateOfBirth, String gender, String city, String state,
                                   String zip, String country) {
        Log.d(TAG, "setUserData " + email + " " + firstName + " " + lastName + " " + phone + " "
                + dateOfBirth + " " + gender);
    }
}
