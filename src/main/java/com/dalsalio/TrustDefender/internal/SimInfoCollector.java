/*
 * Builds a map of per-SIM subscription attributes, keyed by short codes plus an index, on devices
 * at API level 22 or later where phone-state access is granted. Active subscriptions are read
 * through the public SubscriptionManager API. The hidden getAllSubscriptionInfoList method is then
 * called by reflection to pick up subscriptions missing from the active list. Each text value goes
 * through SimFieldWriter.put together with the isHash flag, while roaming state is stored directly
 * as a word.
 */
package com.dalsalio.TrustDefender.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

class SimInfoCollector {
    private static final String tag = Logger.tagFor(SimInfoCollector.class);

    /**
     * Returns an empty map when the API level is below 22 or the phone-state permission is
     * missing.
     */
    @Nonnull
    @TargetApi( 22 )
    public static HashMap collectSimInfo(Context context, boolean isHash) {
        HashMap hashMap = new HashMap<>();

        if (DeviceEnv.BuildInfo.INSTANCE.sdkVersion >= 22 && DeviceEnv.Permissions.canReadPhoneState()) {
            // Remembers each active subscription as its ICCID followed by its number, for example
            // 8901 and 555 giving 8901555, so the reflective pass can skip subscriptions already
            // written.
            List<String> additionalCells = new ArrayList<>();
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            if (null == subscriptionManager) {
                return hashMap;
            }

            try {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (null != subscriptionInfoList && subscriptionInfoList.size() > 0) {
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                        // Active entries are keyed by SIM slot, so slot 1 yields cna1, dna1, ssa1,
                        // na1, ca1 and ra1; two subscriptions reporting the same slot would
                        // overwrite each other.
                        int slot = subscriptionInfo.getSimSlotIndex();
                        SimFieldWriter.put(subscriptionInfo.getCarrierName().toString(), isHash, "cna" + slot, hashMap);
                        SimFieldWriter.put(subscriptionInfo.getDisplayName().toString(), isHash, "dna" + slot, hashMap);
                        SimFieldWriter.put(String.valueOf(subscriptionInfo.getIccId()), isHash, "ssa" + slot, hashMap);
                        SimFieldWriter.put(subscriptionInfo.getNumber(), isHash, "na" + slot, hashMap);
                        SimFieldWriter.put(subscriptionInfo.getCountryIso(), isHash, "ca" + slot, hashMap);
                        // The roaming value bypasses SimFieldWriter and isHash, and is always
                        // stored as the plain word disabled or enabled.
                        hashMap.put("ra" + slot, (subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_DISABLE) ? "disabled" : "enabled");
                        additionalCells.add(subscriptionInfo.getIccId() + subscriptionInfo.getNumber());
                    }
                }

                // Extra subscriptions are numbered by their own counter from 0 instead of a slot
                // index, under keys ending in o rather than a, for example cno0.
                int additionalCellsCount = 0;
                Method getAllSubscriptionInfoListMethod = ReflectionHelper.getMethod(SubscriptionManager.class, "getAllSubscriptionInfoList");
                if (null != getAllSubscriptionInfoListMethod) {
                    Object subscriptionInfoObject = ReflectionHelper.invoke(subscriptionManager, getAllSubscriptionInfoListMethod);
                    if (null != subscriptionInfoObject && subscriptionInfoObject instanceof List) {
                        List<SubscriptionInfo> allSubscriptionInfoList = (List<SubscriptionInfo>)subscriptionInfoObject;
                        // The reflective list is walked only when it is longer than the active
                        // list, or when no active list was returned.
                        if (null == subscriptionInfoList || subscriptionInfoList.size() < allSubscriptionInfoList.size()) {
                            for (SubscriptionInfo subscriptionInfo : allSubscriptionInfoList) {
                                if (!additionalCells.contains(subscriptionInfo.getIccId() + subscriptionInfo.getNumber())) {
                                    SimFieldWriter.put(subscriptionInfo.getCarrierName().toString(), isHash, "cno" + additionalCellsCount, hashMap);
                                    SimFieldWriter.put(subscriptionInfo.getDisplayName().toString(), isHash, "dno" + additionalCellsCount, hashMap);
                                    SimFieldWriter.put(String.valueOf(subscriptionInfo.getIccId()), isHash, "sso" + additionalCellsCount, hashMap);
                                    SimFieldWriter.put(subscriptionInfo.getNumber(), isHash, "no" + additionalCellsCount, hashMap);
                                    SimFieldWriter.put(subscriptionInfo.getCountryIso(), isHash, "co" + additionalCellsCount, hashMap);
                                    hashMap.put("ro" + additionalCellsCount, (subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_DISABLE) ? "disabled" : "enabled");
                                    additionalCellsCount++;
                                }
                            }
                        }
                    }
                }
            } catch(SecurityException ignore) {
                // fail silently
            } catch (Exception e) {
                // log any other failure
                Logger.log(tag, e.toString());
            }
        }

        // Any exception ends collection early; SecurityException is ignored and others are logged,
        // and the map is returned with whatever was put before the failure.
        return hashMap;
    }

    public SimInfoCollector() {}
}
