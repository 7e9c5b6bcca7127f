package com.jalrirex.framework.remote.config

import com.jalrirex.MainApplication
import core.base.util.support.data.CacheStore
import core.base.util.support.data.LocationManager
import core.device.tracking.bts.util.DeviceUtils

class ZegoLiveRequestParam @JvmOverloads constructor(openCache: Boolean = false) : VpRequestParams() {
    init {
        put("user_country_id", LocationManager.getInstance().getCountryId())
        put("user_country_code", LocationManager.getInstance().getCountryCode())

        put("lang", MainApplication.getAppInstance().lang)

        put("country_code", LocationManager.getInstance().getCountryCode())
        put("country_id", CacheStore.getInstance().getString("_loc_country_id"))
        put("bts_unique_id", DeviceUtils.getBtsUniqueId(MainApplication.getContext()))
        setOpenCache(openCache)
        addHeader("User-Agent", MainApplication.getAppInstance().userAgent)

    }
}
