/*
 * Bridge object for WebView JavaScript: the @JavascriptInterface method onDateReturned passes its
 * string argument unchanged to the LocalInterfaceImpl given to the constructor, and JS_INJECT_NAME
 * holds the name local_obj.
 */
package com.valvato.hqpay.model;

import android.webkit.JavascriptInterface;

public class LocalInterface {

    public final static String JS_INJECT_NAME="local_obj";

    private LocalInterfaceImpl localInterfaceImpl;

    public interface  LocalInterfaceImpl{
        void onDateReturned(String result);
    }

    public LocalInterface(LocalInterfaceImpl localInterfaceImpl){
        this.localInterfaceImpl=localInterfaceImpl;
    }

    /**
     * WebView calls this on its own background thread, not the main thread; a null implementation
     * passed to the constructor makes it throw NullPointerException.
     */
    @JavascriptInterface
    public void onDateReturned(String result){
       localInterfaceImpl.onDateReturned(result);
    }
}
