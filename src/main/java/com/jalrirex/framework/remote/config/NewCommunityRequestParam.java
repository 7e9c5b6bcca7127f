/*
 * Builds community request parameters preloaded with site, app type, the user id under two keys
 * and the country id, all read from UserManager when the object is built. Before the superclass
 * creates the body, publicParams and urlParams go through SizeTipUtils.copyParams.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.UserManager;

import com.jalrirex.util.SizeTipUtils;

import okhttp3.RequestBody;

public class NewCommunityRequestParam extends RequestParam {

    public NewCommunityRequestParam() {
        this(false);
    }

    public NewCommunityRequestParam(boolean openCache) {
        setOpenCache(openCache);

        put("site", "zafulcommunity");
        put("app_type", "1");
        setHasData(false);
        put("user_id", UserManager.getInstance().getUserId());
        put("loginUserId", UserManager.getInstance().getUserId());
        put("country_id", UserManager.getInstance().getCountryId());
    }

    @Override
    public RequestBody createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
