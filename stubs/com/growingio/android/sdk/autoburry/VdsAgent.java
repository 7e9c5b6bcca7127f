/*
 * Stand-in for the GrowingIO auto-tracking agent (com.growingio.android.sdk.autoburry.VdsAgent),
 * which is not rebuilt. The GrowingIO build plugin inserted these calls next to the real
 * actions; every caller in this app already performs the action itself (setVisibility,
 * dialog.show(), builder.show(), webView.loadUrl(), transaction.add(), nm.notify(), ...),
 * so every method here is a no-op. Only the signatures the app calls are present.
 */
package com.growingio.android.sdk.autoburry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class VdsAgent {

    private VdsAgent() {
    }

    // ---- clicks -------------------------------------------------------------------------

    /** View.OnClickListener / ClickableSpan.onClick(View) entry. */
    public static void onClick(Object listener, View view) {
    }

    /** DialogInterface.OnClickListener.onClick(dialog, which) entry. */
    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
    }

    public static void lambdaOnCheckedChangedCompoundButton(CompoundButton button, boolean isChecked) {
    }

    public static void lambdaOnCheckedChangeRadioGroup(RadioGroup group, int checkedId) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onRatingChanged(Object listener, RatingBar ratingBar, float rating, boolean fromUser) {
    }

    public static void onOptionsItemSelected(Object host, MenuItem item) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    // ---- view state ---------------------------------------------------------------------

    /** Callers call view.setVisibility(...) themselves; nothing to do. */
    public static void onSetViewVisibility(View view, int visibility) {
    }

    // ---- dialogs, toasts, fragments (callers already show/add them) ----------------------

    public static void showDialog(Dialog dialog) {
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder, AlertDialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    /** The dialog fragment type comes from a third-party SDK, hence Object. */
    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, Fragment fragment, String tag,
                                                FragmentTransaction result) {
    }

    // ---- web views ----------------------------------------------------------------------

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void loadUrl(WebView webView, String url) {
    }

    public static void onProgressChangedStart(WebView webView, int newProgress) {
    }

    public static void onProgressChangedEnd(WebView webView, int newProgress) {
    }

    // ---- broadcasts and notifications ---------------------------------------------------

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent, int flags,
                                                        PendingIntent result) {
    }
}
