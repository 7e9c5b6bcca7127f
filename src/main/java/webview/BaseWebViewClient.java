/*
 * Base WebViewClient that keeps the hosting activity and fragment for subclasses;
 * PaymentWebViewClient passes null for the fragment.
 */
package webview;

import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * WebViewClient类
 */
public abstract class BaseWebViewClient extends WebViewClient {

    public final FragmentActivity activity;
    public final Fragment fragment;

    public BaseWebViewClient(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
