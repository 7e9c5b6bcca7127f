package com.jalrirex.framework.module.geshop.entities;

import com.jalrirex.bean.product.AfParamsBean;

import common.core.net.api.ApiResult;

public class GeShopResponse<RESULT> extends ApiResult<RESULT> {
    private AfParamsBean af_params;
}
