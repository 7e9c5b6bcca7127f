/*
 * Declares Retrofit endpoints for CMS pages, menus and adverts. POST calls take a caller-built
 * RequestBody. The @GET calls take the address through @Url, so their path comes from the caller
 * rather than from an annotation. Page, menu and advert requests each have a suspend form and an
 * RxJava Flowable form that hit the same path and decode the same type.
 */
package app.remote.api

import com.jalrirex.framework.bean.home.CmsAdvertising as CmsAdvert
import com.jalrirex.framework.bean.home.CmsMenu
import com.jalrirex.framework.bean.home.CmsResponse
import com.jalrirex.framework.bean.home.MenuData
import com.jalrirex.framework.bean.home.CmsOneMenu
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface CmsApi {
    @POST("cms-api/get-page")
    suspend fun fetchPage(@Body request: RequestBody): CmsResponse<List<MenuData>>

    @POST("cms-api/get-menu")
    suspend fun fetchMenu(@Body request: RequestBody): CmsResponse<List<CmsMenu>>

    /**
     * Decodes into the same type as fetchPage, but the caller supplies the whole address at call
     * time and no body is sent.
     */
    @GET
    suspend fun fetchPageByUrl(@Url url: String): CmsResponse<List<MenuData>>

    @POST("cms-api/community")
    suspend fun fetchCommunity(@Body request: RequestBody): CmsResponse<CmsMenu>

    @POST("cms-api/get-one-menu")
    suspend fun fetchOneMenu(@Body request: RequestBody): CmsResponse<CmsOneMenu>

    @POST("app-adverts/adverts")
    suspend fun fetchAdverts(@Body request: RequestBody): CmsResponse<List<CmsAdvert>>

    @POST("app-adverts/adverts")
    fun getAdvertising(@Body request: RequestBody): io.reactivex.Flowable<CmsResponse<List<CmsAdvert>>>

    @POST("cms-api/get-menu")
    fun getMenu(@Body request: RequestBody): io.reactivex.Flowable<CmsResponse<List<CmsMenu>>>

    @POST("cms-api/get-page")
    fun getPage(@Body request: RequestBody): io.reactivex.Flowable<CmsResponse<List<MenuData>>>

    @GET
    suspend fun fetchMenuByUrl(@Url url: String): CmsResponse<List<CmsMenu>>
}
