/*
 * Decides whether a URL from a web page should be handed to another app. A URL whose lowercased
 * form starts with one of the four scheme prefixes is launched as an ACTION_VIEW intent from the
 * held activity. handleActionUrl returns true when the link was handed off or swallowed, and false
 * when it is ordinary or no activity is held.
 */
package com.im.sdk.ui.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class WebViewActionViewHelper {

    public static final String ACTION_VIEW_TEL = "tel:";

    public static final String ACTION_VIEW_SMS = "sms:";

    public static final String ACTION_VIEW_MAILTO = "mailto:";

    public static final String ACTION_VIEW_MARKET = "market:";

    private Activity activity;

    public WebViewActionViewHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean handleActionUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The lowercased copy is only for matching; the original string is what gets opened, so
        // "TEL:555" matches the tel prefix and is launched as "TEL:555".
        String temp = url.toLowerCase();

        if (temp.startsWith(ACTION_VIEW_TEL)
                || temp.startsWith(ACTION_VIEW_SMS)
                || temp.startsWith(ACTION_VIEW_MAILTO)
                || temp.startsWith(ACTION_VIEW_MARKET)) {
            return openUri(url);
        }

        return false;
    }

    private boolean openUri(String uri) {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device handles this scheme; consume the link.
            }
            return true;
        }
        // A helper built with a null activity reports every link as unhandled.
        return false;
    }
}
