package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.LoginManager;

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
        put("user_id", LoginManager.getInstance().getUserId());
        put("loginUserId", LoginManager.getInstance().getUserId());
        put("country_id", LoginManager.getInstance().getCountryId());
    }

    @Override
    public RequestBody createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
