/*
 * Holds a deep link string and its GoogleADTrackBean. Only the link has a getter, and toString
 * prints "null" when the tracking info is absent.
 */
package com.jalrirex.bean.stystem;

import com.jalrirex.framework.bean.GoogleADTrackBean;

public class GoogleADDeepLinkBean {

    private String deeplink;

    private GoogleADTrackBean google_info;

    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String toString() {
        return "GoogleADDeepLinkBean{" +
                "deeplink='" + deeplink + '\'' +
                ", google_info=" + (google_info == null ? "null" : google_info.toString()) +
                '}';
    }
}
