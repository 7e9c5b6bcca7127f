package com.jalrirex.analytics.track

import com.google.android.gms.analytics.ecommerce.Product

/*
 * 列表条目的曝光上报数据（GrowingIO / AppsFlyer / Google Analytics）
 */

interface GrowingIoTrackable {
    fun getGrowingIoTrackList(): ArrayList<Any>

    /** 附加的上报数据 */
    fun getExtraTrackList(): ArrayList<Any>?
}

interface AppsFlyerTrackable {
    fun getAppsFlyerTrackList(): ArrayList<Any>
}

interface GoogleTrackable {
    fun getGoogleProduct(): Product
}
