/*
 * Pairs an AfParamsBean with a string-keyed map of AsyncInfoBean entries; toString renders both
 * fields.
 */
package com.jalrirex.framework.module.geshop.entities;

import com.jalrirex.bean.product.AfParamsBean;

import java.util.Map;

public class AsyncInfoResult {

    private AfParamsBean af_params;
    private Map<String, AsyncInfoBean> async_info;

    @Override
    public String toString() {
        return "AsyncInfoResult{" +
                "af_params=" + af_params +
                ", async_info=" + async_info +
                '}';
    }

}
