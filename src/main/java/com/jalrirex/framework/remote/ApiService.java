package com.jalrirex.framework.remote;

import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.framework.bean.bts.BtsListResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通用接口（{@link ApiClient#getService()}）：BTS 实验分流等。
 */
public interface ApiService {

    /** 单个实验的分流结果 */
    @POST("bts/get_bts_result")
    Observable<BtsResponse> getBtsResult(@Body RequestBody body);

    /** 多个实验的分流结果（engineShuntParams） */
    @POST("bts/get_bts_list_result")
    Observable<BtsListResponse> getBtsListResult(@Body RequestBody body);
}
