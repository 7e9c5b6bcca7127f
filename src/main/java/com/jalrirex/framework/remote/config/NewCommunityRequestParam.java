package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.LoginManager;

import app.common.network.util.SizeTipUtils;

import k.g0;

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
    public g0 createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
