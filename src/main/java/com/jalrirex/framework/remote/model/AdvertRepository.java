package com.jalrirex.framework.remote.model;

import android.content.Context;

import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.ResourceUtils;

import java.util.List;
import java.util.Map;

/**
 * 广告位服务（CMS app-adverts/adverts，经 CmsManager.fetchAdvertising）：支付成功页的广告与其曝光、点击埋点。
 * 只有 PaySuccessFragment 调用的成员。
 */
public class AdvertRepository {

    /** 支付成功页的广告位 id（树中没有给出，为替身后端 cms_adverts 的 id） */
    public static final int ORDER_SUCCESS_ADVERTS_ID = 10;

    private static final AdvertRepository INSTANCE = new AdvertRepository();

    public static AdvertRepository getInstance() {
        return INSTANCE;
    }

    /** 支付成功页的广告：广告位的第一组，没有时为空的广告位（不显示） */
    public void getOrderSuccessAdverts(ResultObserver<CmsAdvertising> observer) {
        CmsManager.getInstance().loadAdvertising(ORDER_SUCCESS_ADVERTS_ID, "", false, response -> {
            List<CmsAdvertising> adverts = response.getData();
            return adverts != null && !adverts.isEmpty() ? adverts.get(0) : new CmsAdvertising();
        }, observer);
    }

    /** 广告曝光：CmsManager 的 banner 曝光埋点（AppsFlyer 与 GrowingIO） */
    public void trackAdvertsImpression(Context context, CmsAdvertising advertising, String position) {
        CmsManager.getInstance().showBanners(context, advertising, position, position);
    }

    /** 广告点击：AppsFlyer 的 banner 点击事件，参数同 CmsManager 的 banner 埋点 */
    public void trackAdvertClick(String page, String screen, String position, CmsAdvertisingPit pit) {
        Map<String, Object> params = CmsManager.getInstance().buildBannerParams(page, screen, pit);
        params.put("af_content_type", "banner click");
        params.put("af_position", position);
        AfTracker.getInstance().trackEvent(MainApplication.getAppContext(), ResourceUtils.getString(R.string.ad_app_flyers_key), params);
    }
}
