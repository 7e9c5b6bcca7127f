/*
 * An ApiResult for the given result type that also carries an AfParamsBean in af_params.
 */
package com.jalrirex.framework.module.geshop.entities;

import com.jalrirex.bean.product.AfParamsBean;

import com.jalrirex.framework.remote.ApiResult;

public class GeShopResponse<RESULT> extends ApiResult<RESULT> {
    private AfParamsBean af_params;
}
