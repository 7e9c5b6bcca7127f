/*
 * Declares two suspend POST endpoints under the gateway path. One decodes a list response and the
 * other a single response, both from caller-built bodies.
 */
package app.remote.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import com.jalrirex.bean.response.BtsResponse as ShuntResponse
import com.jalrirex.framework.bean.bts.BtsListResponse as ShuntListResponse

interface ShuntApi {
    @POST("gateway/shuntList")
    suspend fun fetchShuntList(@Body params: RequestBody): ShuntListResponse

    @POST("gateway/shunt")
    suspend fun fetchShunt(@Body params: RequestBody): ShuntResponse
}
