/*
 * Carries one banner's name, key, frequency flag and item list, as assembled by BannerHelper from
 * the touch-event config. The list is stored as passed, without copying, and the fields cannot be
 * reassigned.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import java.io.Serializable;
import java.util.List;

public class BannerData implements Serializable {

    private final String mName;
    private final String mBannerKey;
    private final boolean mIsOften;
    private final List<BannerItemData> mItems;

    public BannerData(String name, String bannerKey, boolean isOften, List<BannerItemData> items) {
        mName = name;
        mBannerKey = bannerKey;
        mIsOften = isOften;
        mItems = items;
    }

    public String getBannerKey() {
        return mBannerKey;
    }

    public List<BannerItemData> getItems() {
        return mItems;
    }

    public String getName() {
        return mName;
    }

    public boolean isOften() {
        return mIsOften;
    }
}
