/*
 * Builds community request parameters preloaded with site, app type, the current user's id under
 * three keys, country id and code, device id and a User-Agent header. The values are read from the
 * singletons once, when the object is built. Before the body is made, publicParams and urlParams
 * are passed to SizeTipUtils.copyParams.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.MainApplication;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.util.DeviceUtils;
import com.jalrirex.util.SizeTipUtils;

import okhttp3.RequestBody;

public class CommunityRequestParam extends RequestParam {

    public CommunityRequestParam() {
        this(false);
    }

    public CommunityRequestParam(boolean openCache) {
        setOpenCache(openCache);

        put("site", "zafulcommunity");
        put("app_type", "1");
        put("loginUserId", LoginManager.getInstance().getUserId());
        put("user_id", LoginManager.getInstance().getUserId());
        put("userid", LoginManager.getInstance().getUserId());
        put("country_id", LoginManager.getInstance().getCountryId());
        put("device",DeviceUtils.getDeviceId(MainApplication.getInstance()));
        put("country", LoginManager.getInstance().getCountryCode());
        addHeader("User-Agent", MainApplication.getInstance().getUserAgent());
    }

    @Override
    public RequestBody createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
