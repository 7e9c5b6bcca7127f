package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.model.GoogleADManager;

import io.reactivex.functions.Function;

/**
 * 请求参数的转换函数 (用在 Rx 链的 map 里)
 */
public final class RequestParamFunctions {

    private RequestParamFunctions() {
    }

    /** 加上 Google 广告 s2s 归因参数 (google_params) */
    public static final Function<RequestParam, RequestParam> toRequestParam = GoogleADManager::addS2sParams;
}
