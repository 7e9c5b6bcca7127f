/*
 * Builds station letter request parameters preloaded with website, app type and the LoginManager
 * user id, read at construction. createRequestBody passes publicParams and urlParams to
 * SizeTipUtils.copyParams, then defers to the superclass.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.util.SizeTipUtils;

import okhttp3.RequestBody;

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
    public RequestBody createRequestBody() {
        SizeTipUtils.copyParams(publicParams, urlParams);
        return super.createRequestBody();
    }
}
