package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.LoginManager;

import app.common.network.util.SizeTipUtils;

import k.g0;

public class StationLetterRequestParam extends RequestParam {

    public StationLetterRequestParam() {
        this(false);
    }

    public StationLetterRequestParam(boolean openCache) {
        setOpenCache(openCache);

        put("website", "jalrirex");
        put("app_type", "1");
        setHasData(false);
        put("user_id",LoginManager.getInstance().getUserId());
    }

    @Override
    public g0 createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
