/*
 * Forwards SDK events to an app listener held only through a SoftReference, so the wrapper does
 * not keep that listener reachable under memory pressure. checkCallback and onError both look the
 * listener up at call time and do nothing when it has been cleared. Subclasses override call to
 * reshape results first.
 */
package com.im.sdk;

import com.google.gson.Gson;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.Callback;
import com.im.sdk.utils.ImUtils;

import com.jalrirex.util.Logger;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CallbackWrapper implements Callback {

    public static final String TAG = CallbackWrapper.class.getName();

    public final SoftReference<Callback> callbackRef;
    public final Gson gson;

    public CallbackWrapper(Callback callback) {
        this(callback, GsonFactory.create2());
    }

    public CallbackWrapper(Callback callback, Gson gson) {
        this.gson = gson;
        callbackRef = new SoftReference<>(callback);
    }

    /**
     * Returns true only when the listener was still reachable and received the event, which lets
     * callers react to a cleared reference.
     */
    public boolean checkCallback(int code, Object result, Exception ex) {
        Callback callback = callbackRef.get();
        Logger.log("SdkManager>>checkCallback>>>callback:" + callback);
        if (callback != null) {
            callback.call(code, ex, result);
            return true;
        }
        return false;
    }

    public void onError(int code, Exception ex) {
        Callback callback = callbackRef.get();
        Logger.log("SdkManager>>onError>>>callback:" + callback);
        if (callback != null) {
            // The error path passes no result arguments, only the code and the exception.
            callback.call(code, ex);
        }
    }

    @Override
    public void call(int code, Exception ex, Object... args) {
        Object result = ImUtils.checkArgs(args);
        checkCallback(code, result, ex);
    }

    public boolean isJsonObject(Object object) {
        return object instanceof JSONObject;
    }
}
