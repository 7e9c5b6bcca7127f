/*
 * Reports the device's storage encryption status as an int from DevicePolicyManager, falling back
 * to 16 when the feature flag is off or the status can't be read, and returning 1 on API levels
 * below the configured minimum.
 */
package com.dalsalio.TrustDefender.internal;

import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

import javax.annotation.Nonnull;

class DeviceEncryptionChecker {
    private static final String TAG = Logger.tagFor(DeviceEncryptionChecker.class);

    @TargetApi(11)
    public static int getEncryptionStatus(@Nonnull Context context) {
        int res = 16; // returned when the status can't be determined

        if (!DeviceEnv.FeatureFlags.enabled) {
            return res;
        }

        if (DeviceEnv.ConfigHolder.Runtime.apiLevel < DeviceEnv.ConfigHolder.MinApi.storageEncryption) {
            return 1;
        }

        // A SecurityException leaves res at 16 without logging; any other exception is logged and
        // also returns 16.
        try {
            Object obj = context.getSystemService("device_policy");
            if (obj != null && obj instanceof DevicePolicyManager) {
                res = ((DevicePolicyManager)obj).getStorageEncryptionStatus();
            }
        } catch (SecurityException e) {
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }

        return res;
    }
}
