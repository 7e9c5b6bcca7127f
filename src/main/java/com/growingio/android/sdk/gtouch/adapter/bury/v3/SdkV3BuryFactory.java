/*
 * Hands out one SdkV3BuryServiceImpl per factory, created on first use. It also reports whether
 * the v3 tracking SDK's configuration class can be loaded.
 */
package com.growingio.android.sdk.gtouch.adapter.bury.v3;

import android.util.Log;

import com.growingio.android.sdk.gtouch.adapter.bury.base.IBuryFactory;
import com.growingio.android.sdk.gtouch.adapter.bury.base.IBuryService;

public class SdkV3BuryFactory implements IBuryFactory {

    private SdkV3BuryServiceImpl sdkBuryService;

    @Override
    public IBuryService get() {
        // The service is built on the first get and the same instance is returned on later calls
        // to this factory.
        if (sdkBuryService == null) {
            sdkBuryService = new SdkV3BuryServiceImpl();
        }
        return sdkBuryService;
    }

    public static boolean isExist() {
        try {
            // Only the presence of this class decides the result; nothing is loaded or configured
            // beyond the lookup.
            Class.forName("com.growingio.android.sdk.track.SDKConfig");
            return true;
        } catch (ClassNotFoundException exception) {
            Log.d("SdkV3BuryFactory", "can't find SdkV3BuryFactory");
            return false;
        }
    }

}
