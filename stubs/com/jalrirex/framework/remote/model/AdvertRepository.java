package com.jalrirex.framework.remote.model;

import android.content.Context;

import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.remote.ResultObserver;

/**
 * 广告位服务（CMS app-adverts/adverts）的替身：广告服务不在本工程中，支付成功页的广告位总是没有广告。
 * 只有 PaySuccessFragment 调用的成员。
 */
public class AdvertRepository {

    private static final AdvertRepository INSTANCE = new AdvertRepository();

    public static AdvertRepository getInstance() {
        return INSTANCE;
    }

    /** 支付成功页的广告：没有 */
    public void getOrderSuccessAdverts(ResultObserver<CmsAdvertising> observer) {
        observer.onResult(null);
    }

    public void trackAdvertsImpression(Context context, CmsAdvertising advertising, String position) {
    }

    public void trackAdvertClick(String page, String screen, String position, CmsAdvertisingPit pit) {
    }
}
