/*
 * Declares the Retrofit service for app-wide calls such as startup configuration, verification
 * codes, location, privacy text and exchange rates. Each method POSTs its RequestBody unchanged to
 * a path resolved against the base URL, and Retrofit rejects a null body with an exception instead
 * of sending an empty one. Suspend methods return the decoded wrapper and throw HttpException on a
 * non-2xx status. Flowable and Observable methods send nothing until subscribed. Flowable is the
 * RxJava 3 type and Observable the RxJava 2 type, so the Retrofit instance needs a call adapter
 * for each.
 */
package api

import retrofit2.http.Body
import retrofit2.http.POST

import com.jalrirex.bean.stystem.CpCurrencyBean
import com.jalrirex.bean.stystem.ExchangeBean
import com.jalrirex.bean.stystem.InitConfigBean

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.Observable
import com.jalrirex.bean.response.stystem.HelpResult

import app.model.ConsentModeDesc

import com.jalrirex.framework.remote.ApiResult

import com.jalrirex.bean.user.VerifyCodeBean

import okhttp3.RequestBody

import com.jalrirex.framework.remote.ApiResponse

import com.jalrirex.bean.stystem.ArticleIndexBean
import com.jalrirex.bean.user.NewUserStatusBean

import com.jalrirex.bean.deeplink.DeferredDeeplinkBean
import com.jalrirex.bean.stystem.LocationInfoBean

interface CommonApi {
    @POST("selection/get_deferred_deeplink_api")
    suspend fun getDeferredDeeplink(@Body request: RequestBody?):ApiResponse<DeferredDeeplinkBean>

    @POST("privacy_policy/detail")
    suspend fun getPrivacyPolicy(@Body request: RequestBody?):ApiResponse<ConsentModeDesc>

    @POST("common/initialization")
    suspend fun getInitConfig(@Body params: RequestBody?):ApiResult<InitConfigBean>

    /**
     * sendVerifyCodeRx posts to the same path and decodes the same VerifyCodeBean wrapper, so the
     * two must change together.
     */
    @POST("common/send_verify_code")
    suspend fun sendVerifyCode(@Body params: RequestBody?): ApiResponse<VerifyCodeBean>

    @POST("common/location_info")
    suspend fun getLocationInfo(@Body params: RequestBody?): ApiResult<LocationInfoBean>

    @POST("article/index")
    suspend fun getArticleIndex(@Body request: RequestBody?): ApiResponse<ArticleIndexBean>

    @POST("order/pay_monitor")
    fun payMonitor(@Body request: RequestBody?): Flowable<ApiResult<Any>>?

    @POST("user/get_new_user_status")
    suspend fun getNewUserStatus(@Body request: RequestBody?): ApiResult<NewUserStatusBean>

    @POST("common/get_cp_currency")
    suspend fun getCpCurrency(@Body request: RequestBody?): ApiResult<CpCurrencyBean>

    /**
     * Stops Kotlin from writing List<? extends ExchangeBean> into the JVM signature that Retrofit
     * reads to pick the converter type.
     */
    @JvmSuppressWildcards
    @POST("common/get_exchange_rate")
    fun getExchangeRates(@Body request: RequestBody?): Observable<ApiResponse<List<ExchangeBean>>>

    // 设置页的帮助列表（HelpFragment）
    @POST("common/get_help_list")
    fun getHelpList(@Body request: RequestBody?): Observable<ApiResponse<HelpResult>>

    // 登录页手机号登录的 RxJava 调用形式
    @POST("common/send_verify_code")
    fun sendVerifyCodeRx(@Body params: RequestBody?): Observable<ApiResponse<VerifyCodeBean>>
}
