/*
 * Request body for one BTS plan: a cookie, a fixed app key, the plan code and a params object
 * holding the nation station.
 */
package com.jalrirex.framework.bean.bts;

import com.jalrirex.MainApplication;
import com.jalrirex.framework.remote.model.AppPreferenceManager;

import com.jalrirex.util.CookieUtils;

public class BtsMultiParams {
    private String plancode;
    private String cookie;
    private String appkey;
    private BtsParams params;

    public BtsMultiParams(String plan_code, BtsParams params) {
        // The cookie and app key are captured at construction, so a later cookie change needs a
        // new instance.
        this.cookie = CookieUtils.getCookie(MainApplication.getContext());
        this.appkey = "ZF";
        this.plancode = plan_code;
        this.params = params;
    }

    public static class BtsParams {
        private String nationstation;

        public BtsParams() {
            // The country code comes from persistent preferences and falls back to "US" when
            // unset.
            this.nationstation = AppPreferenceManager.getForeverPreferenceManager().getString("_loc_country_code", "US");
        }
    }
}
