/*
 * Declares Retrofit endpoints for an activity page's component structure and its per-component
 * asynchronous info. Each endpoint is declared twice, once as a suspend function and once as an
 * RxJava Flowable. Both forms post a caller-built RequestBody with the same versioned Accept
 * header.
 */
package app.remote.api

import com.jalrirex.framework.module.geshop.entities.AsyncInfoBean
import com.jalrirex.framework.module.geshop.entities.GeShopComponent
import com.jalrirex.framework.module.geshop.entities.GeShopResponse as ActivityResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivityPageApi {
    /**
     * The suspend form decodes async info as plain string values, while getAsyncInfo decodes the
     * same endpoint into AsyncInfoBean values.
     */
    @POST("app/activity/page/asyncInfo")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    suspend fun fetchAsyncInfo(@Body request: RequestBody): ActivityResponse<Map<String, String>>

    @POST("app/activity/page/detail")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    suspend fun fetchPageDetail(@Body request: RequestBody): ActivityResponse<List<GeShopComponent>>

    /** 原生专题页(GeShopNativePageFragment2)用 RxJava 调用的同一接口：组件异步信息 */
    @POST("app/activity/page/asyncInfo")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    fun getAsyncInfo(@Body request: RequestBody): Flowable<ActivityResponse<Map<String, AsyncInfoBean>>>

    /** 原生专题页用 RxJava 调用的同一接口：页面组件结构 */
    @POST("app/activity/page/detail")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    fun getPageStructure(@Body request: RequestBody): Flowable<ActivityResponse<List<GeShopComponent>>>
}
