/*
 * Fetches a deep link URL from the Google ad endpoint and builds the JSON parameters that endpoint
 * expects. fetchDeepLinkUrl runs the request on the io scheduler and hands the deep link, or "",
 * to the observer on the main thread. addS2sParams packs device and app details into one string
 * field of a RequestParam.
 */
package com.jalrirex.framework.remote.model;

import android.os.Build;

import com.jalrirex.R;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.AdvertisingUtils;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParamFunctions;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class GoogleADManager {

    private GoogleADManager() {

    }

    public static GoogleADManager getInstance() {
        return InstanceHelper.manager;
    }

    public void fetchDeepLinkUrl(RequestObserver<String> observer){
        // Starts from an empty RequestParam on the io scheduler, transforms it with
        // RequestParamFunctions.toRequestParam, and only then issues the call through flatMap.
        Flowable.just(new RequestParam())
                .subscribeOn(Schedulers.io())
                .map(RequestParamFunctions.toRequestParam)
                .flatMap(requestParam -> ApiClient.googleAdApi().getDeepLink(requestParam.createRequestBody()))
                .map(response -> {
                    // A missing result maps to "" so the observer always gets a string rather than
                    // an error.
                    if (response.result != null) {
                        Logger.log("GoogleADManager s2s result->" + response.result.toString());
                        return response.result.getDeeplink();
                    } else {
                        Logger.log("GoogleADManager s2s result->null");
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * JSONObject.put may throw, which is why the method declares Exception. The parameter object
     * is changed in place and returned.
     */
    public static RequestParam addS2sParams(RequestParam requestParam) throws Exception{
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("dev_token", ResourceUtils.getString(R.string.s2s_dev_token));
        jsonBody.put("link_id", ResourceUtils.getString(R.string.s2s_link_id));
        jsonBody.put("app_event_type", ResourceUtils.getString(R.string.s2s_app_event_type));
        // The advertising id comes from the persistent preference "_google_ad_id".
        jsonBody.put("rdid", AppPreferenceManager.getForeverPreferenceManager().getString("_google_ad_id"));
        jsonBody.put("id_type", ResourceUtils.getString(R.string.s2s_id_type));
        // Limit-ad-tracking is sent as the string "1" or "0".
        jsonBody.put("lat", AdvertisingUtils.isLimitAdTrackingEnabled() ? "1" : "0");
        jsonBody.put("app_version", "6.8.0");
        jsonBody.put("os_version", Build.VERSION.RELEASE);
        jsonBody.put("sdk_version", "6.8.0");
        String googleParams = jsonBody.toString();
        // The whole JSON object goes as one string under google_params, not as separate fields.
        requestParam.put("google_params", googleParams);
        Logger.log("GoogleADManager s2s params ready");
        return requestParam;
    }

    public static class InstanceHelper {
        public static GoogleADManager manager = new GoogleADManager();
    }
}
