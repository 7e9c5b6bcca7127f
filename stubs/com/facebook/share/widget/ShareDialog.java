package com.facebook.share.widget;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog (facebook-share). Facebook is not here: canShow() says no,
 * so callers that check it (as the app does) never show it; show() only logs.
 */
public final class ShareDialog {
    private static final String TAG = "FacebookShareStandIn";
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public static boolean canShow(Class<?> contentType) {
        Log.d(TAG, "Facebook share is not available: " + contentType.getSimpleName());
        return false;
    }

    public void show(ShareLinkContent content) {
        Log.d(TAG, "Facebook share is not available: " + content.getContentUrl());
    }
}
