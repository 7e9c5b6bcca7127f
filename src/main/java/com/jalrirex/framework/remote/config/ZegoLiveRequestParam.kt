/*
 * Builds the parameters for live requests at construction time, adding country, language and
 * device id fields and a User-Agent header. The constructor argument only switches caching on or
 * off.
 */
package com.jalrirex.framework.remote.config

import com.jalrirex.MainApplication
import com.jalrirex.framework.remote.model.AppPreferenceManager
import com.jalrirex.framework.remote.model.LoginManager as LocationManager
import com.jalrirex.util.DeviceUtils

class ZegoLiveRequestParam @JvmOverloads constructor(openCache: Boolean = false) : VpRequestParams() {
    init {
        put("user_country_id", LocationManager.getInstance().getCountryId())
        put("user_country_code", LocationManager.getInstance().getCountryCode())

        put("lang", MainApplication.getAppInstance().lang)

        put("country_code", LocationManager.getInstance().getCountryCode())
        // Reads a stored preference, unlike the country fields above.
        put("country_id", AppPreferenceManager.getForeverPreferenceManager().getString("_loc_country_id"))
        put("bts_unique_id", DeviceUtils.getDeviceId(MainApplication.getContext()))
        setOpenCache(openCache)
        addHeader("User-Agent", MainApplication.getAppInstance().userAgent)

    }
}
