package app.remote.api

import com.jalrirex.framework.module.geshop.entities.GeShopComponent
import geshop.ActivityResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivityPageApi {
    @POST("app/activity/page/asyncInfo")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    suspend fun fetchAsyncInfo(@Body request: RequestBody): ActivityResponse<Map<String, String>>

    @POST("app/activity/page/detail")
    @Headers("Accept: application/vnd.GESHOP.v1+json")
    suspend fun fetchPageDetail(@Body request: RequestBody): ActivityResponse<List<GeShopComponent>>
}
