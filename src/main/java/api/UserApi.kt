/*
 * Declares the Retrofit service for accounts: sign-in through several providers, guest login,
 * registration, password and email changes, profile, points, gift cards, upgrade data and cache
 * updates. Every body is a nullable RequestBody except getPointsRecord's, but Retrofit rejects a
 * null body with an exception, so callers have to supply one. Most endpoints appear twice. One
 * form is a suspend method that returns the decoded wrapper and throws HttpException on a non-2xx
 * status. The other is an RxJava 2 Observable that posts only when subscribed. Both decode on
 * their own and must change with the endpoint.
 */
package api

import androidx.annotation.NonNull

import retrofit2.http.Body
import retrofit2.http.POST

import com.jalrirex.framework.bean.cart.GiftCardData
import com.jalrirex.bean.order.OrderBean
import com.jalrirex.framework.bean.user.UpdateVersionBean

import com.jalrirex.bean.response.base.BaseResultResponse
import com.jalrirex.bean.response.user.VerifyEmailResponse

import com.jalrirex.framework.remote.ApiResult

import okhttp3.RequestBody
import io.reactivex.Observable

import com.jalrirex.framework.bean.cart.ChangeNewUserResult

import com.jalrirex.framework.remote.ApiResponse

import com.jalrirex.bean.response.user.ForgetPasswordBean
import response.LoginResponse
import response.PointsResponse
import com.jalrirex.bean.response.user.UpdatePictureResponse
import response.UserInfoResponse

import com.jalrirex.bean.user.GuestLoginBean

import com.jalrirex.bean.response.base.CacheUpdateBean

import com.jalrirex.bean.response.user.PointResponse


interface UserApi {
    /**
     * All login and registration calls here, suspend and Rx, decode into ApiResult of
     * LoginResponse, so that model must fit each provider's reply.
     */
    @POST("user/facebookLogin")
    suspend fun facebookLogin(@Body request: RequestBody?): ApiResult<LoginResponse>

    @POST("user/sign")
    suspend fun signIn(@Body request: RequestBody?): ApiResult<LoginResponse>

    @POST("user/vk_login")
    suspend fun vkLogin(@Body request: RequestBody?): ApiResult<LoginResponse>

    @POST("setting/get_upgrade_data")
    suspend fun getUpgradeData(@Body params: RequestBody?): ApiResult<MutableList<UpdateVersionBean>>

    /**
     * Wrapped in ApiResponse, while validateEmail and editUserInfo wrap the same
     * BaseResultResponse in ApiResult.
     */
    @POST("user/edit_password")
    suspend fun editPassword(@Body request: RequestBody?): ApiResponse<BaseResultResponse>

    @POST("user/validation_email")
    suspend fun validateEmail(@Body request: RequestBody?): ApiResult<BaseResultResponse>

    @POST("user/update_picture")
    suspend fun updatePicture(@Body request: RequestBody?): ApiResult<UpdatePictureResponse>

    /**
     * 游客登陆
     */
    @POST("guest/login")
    suspend fun guestLogin(@Body params: RequestBody?): ApiResponse<GuestLoginBean>

    @POST("user/get_user_info")
    suspend fun getUserInfo(@Body request: RequestBody?): ApiResult<UserInfoResponse>

    @POST("user/send_points")
    suspend fun sendPoints(@Body params: RequestBody?): ApiResult<String>

    @POST("user/edit_user_info")
    suspend fun editUserInfo(@Body request: RequestBody?): ApiResult<BaseResultResponse>

    @POST("user/user_gift_card_list")
    suspend fun getGiftCardList(@Body params: RequestBody?): ApiResponse<GiftCardData>

    @POST("user/register")
    suspend fun register(@Body request: RequestBody?): ApiResult<LoginResponse>

    @POST("user/forgetPassword")
    suspend fun forgetPassword(@Body request: RequestBody?): ApiResult<ForgetPasswordBean>

    @POST("user/get_order_index_prompt")
    suspend fun getOrderIndexPrompt(@Body params: RequestBody?): ApiResult<OrderBean>

    @POST("user/get_points_record")
    suspend fun getPointsRecord(@Body @NonNull request: RequestBody): ApiResponse<PointsResponse>

    @POST("user/subscribe")
    suspend fun subscribe(@Body params: RequestBody?): ApiResult<ChangeNewUserResult>

    /**
     * The path begins with a capital User, unlike the other user paths; URL paths are
     * case-sensitive, and googleLoginRx repeats the same casing.
     */
    @POST("User/googleLogin")
    suspend fun googleLogin(@Body request: RequestBody?): ApiResult<LoginResponse>

    @POST("app/update_cache")
    suspend fun updateCache(@Body params: RequestBody?): ApiResponse<CacheUpdateBean>

    @POST("user/send_verify_email")
    suspend fun sendVerifyEmail(@Body request: RequestBody?): ApiResult<VerifyEmailResponse>

    // 设置页的 RxJava 调用形式（SystemManager.checkVersion、ChangePwdActivity）
    @POST("setting/get_upgrade_data")
    fun getUpgradeDataRx(@Body params: RequestBody?): Observable<ApiResult<MutableList<UpdateVersionBean>>>

    /**
     * Rx twin of editPassword with the same ApiResponse wrapper.
     */
    @POST("user/edit_password")
    fun editPasswordRx(@Body request: RequestBody?): Observable<ApiResponse<BaseResultResponse>>

    // 个人中心与积分页的 RxJava 调用形式
    @POST("user/get_user_info")
    fun requestUserInfo(@Body request: RequestBody?): Observable<ApiResult<UserInfoResponse>>

    // 资料编辑页（EditProfileActivity）的 RxJava 调用形式
    @POST("user/edit_user_info")
    fun editUserInfoRx(@Body request: RequestBody?): Observable<ApiResult<BaseResultResponse>>

    /**
     * Rx twin of updatePicture; the body is posted as given, so any multipart or image encoding
     * has to be built into it by the caller.
     */
    @POST("user/update_picture")
    fun updatePictureRx(@Body request: RequestBody?): Observable<ApiResult<UpdatePictureResponse>>

    /**
     * Rx twin of getOrderIndexPrompt, decoding OrderBean in ApiResult.
     */
    @POST("user/get_order_index_prompt")
    fun requestOrderIndexPrompt(@Body params: RequestBody?): Observable<ApiResult<OrderBean>>

    @POST("user/get_points_record")
    fun getPointList(@Body request: RequestBody?): Observable<ApiResponse<PointResponse>>

    // 登录页（LoginFragment / RegisterFragment）的 RxJava 调用形式
    @POST("user/sign")
    fun signInRx(@Body request: RequestBody?): Observable<ApiResult<LoginResponse>>

    @POST("user/register")
    fun registerRx(@Body request: RequestBody?): Observable<ApiResult<LoginResponse>>

    @POST("user/forgetPassword")
    fun forgetPasswordRx(@Body request: RequestBody?): Observable<ApiResult<ForgetPasswordBean>>

    /**
     * Rx twin of guestLogin; unlike the other logins it yields GuestLoginBean in ApiResponse
     * rather than LoginResponse.
     */
    @POST("guest/login")
    fun guestLoginRx(@Body params: RequestBody?): Observable<ApiResponse<GuestLoginBean>>

    @POST("user/facebookLogin")
    fun facebookLoginRx(@Body request: RequestBody?): Observable<ApiResult<LoginResponse>>

    @POST("User/googleLogin")
    fun googleLoginRx(@Body request: RequestBody?): Observable<ApiResult<LoginResponse>>

    /**
     * Each Rx login re-sends its request on every subscription, so subscribing twice signs in
     * twice.
     */
    @POST("user/vk_login")
    fun vkLoginRx(@Body request: RequestBody?): Observable<ApiResult<LoginResponse>>
}
