package com.pinterest.pinit;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Pinterest Pin It SDK's button (pinit-sdk, not served by a registry). Pinterest is not
 * here: a click tells the listener that pinning failed.
 */
public class PinItButton extends View {
    private static final String TAG = "PinItStandIn";
    private PinItListener listener;
    private String url;

    public PinItButton(Context context) {
        super(context);
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setPartnerId(String partnerId) {
    }

    public void setImageUri(Uri imageUri) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(PinItListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        Log.d(TAG, "Pinterest is not available, pin refused: " + url);
        if (listener != null) {
            listener.onStart();
            listener.onException(new Exception("Pinterest is not available"));
        }
        return true;
    }
}
