package com.appsflyer.share;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's ShareInviteHelper (not served by a registry).
 */
public class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator();
    }
}
